<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the composed view of a class, the classes it is
     composed of. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="xml" indent="yes" encoding="UTF-8"/>
	<xsl:template match="/equipment-model">
		<composed-view class-name="{information/class-name}">
			<xsl:for-each select="relationship/composition">
				<composed-class name="{class-name}" version="{concat(class-major-version, '.', class-minor-version, '.', class-tiny-version)}"/>
			</xsl:for-each>
		</composed-view>
	</xsl:template>
</xsl:stylesheet>
