<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the inherited view of a class, its interface, data and
     actions after those of its ancestors. With a parent class, INHERITED_PATH is the folder where the
     parent's views are delivered, and the parent's inherited view is read from there. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="xml" indent="yes" encoding="UTF-8"/>
	<xsl:param name="INHERITED_PATH" select="''"/>
	<xsl:template match="/equipment-model">
		<xsl:variable name="class" select="information/class-name"/>
		<inherited-view class-name="{$class}">
			<xsl:if test="$INHERITED_PATH != '' and relationship/inheritance">
				<xsl:copy-of select="document(concat('file:', $INHERITED_PATH, '/', relationship/inheritance[1]/class-name, 'InheritedView.xml'))/inherited-view/class"/>
			</xsl:if>
			<class name="{$class}" version="{concat(information/class-major-version, '.', information/class-minor-version, '.', information/class-tiny-version)}">
				<xsl:copy-of select="interface | data | actions"/>
			</class>
		</inherited-view>
	</xsl:template>
</xsl:stylesheet>
