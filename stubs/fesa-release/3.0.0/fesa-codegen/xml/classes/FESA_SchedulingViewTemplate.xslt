<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the scheduling view of a class, each scheduling unit with
     the real-time action it runs and the event that triggers it. With a parent class, INHERITED_PATH is
     the folder where the parent's views are delivered, and the units of the parent's scheduling view
     come first. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="xml" indent="yes" encoding="UTF-8"/>
	<xsl:param name="INHERITED_PATH" select="''"/>
	<xsl:template match="/equipment-model">
		<scheduling-view class-name="{information/class-name}">
			<xsl:if test="$INHERITED_PATH != '' and relationship/inheritance">
				<xsl:copy-of select="document(concat('file:', $INHERITED_PATH, '/', relationship/inheritance[1]/class-name, 'SchedulingView.xml'))/scheduling-view/scheduling-unit"/>
			</xsl:if>
			<xsl:for-each select="scheduler/scheduling-units/scheduling-unit">
				<scheduling-unit name="{@name}" rt-action="{@rt-action-ref}" event="{@event-ref}"/>
			</xsl:for-each>
		</scheduling-view>
	</xsl:template>
</xsl:stylesheet>
