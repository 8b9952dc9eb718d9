<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the composed view of a class, the classes it is
     composed of. With a parent class, COMPOSED_PATH is the folder where the parent's views are
     delivered, and the compositions of the parent's composed view come first. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="xml" indent="yes" encoding="UTF-8"/>
	<xsl:param name="COMPOSED_PATH" select="''"/>
	<xsl:template match="/equipment-model">
		<composed-view class-name="{information/class-name}">
			<xsl:if test="$COMPOSED_PATH != '' and relationship/inheritance">
				<xsl:copy-of select="document(concat('file:', $COMPOSED_PATH, '/', relationship/inheritance[1]/class-name, 'ComposedView.xml'))/composed-view/composed-class"/>
			</xsl:if>
			<xsl:for-each select="relationship/composition">
				<composed-class name="{class-name}" version="{concat(class-major-version, '.', class-minor-version, '.', class-tiny-version)}"/>
			</xsl:for-each>
		</composed-view>
	</xsl:template>
</xsl:stylesheet>
