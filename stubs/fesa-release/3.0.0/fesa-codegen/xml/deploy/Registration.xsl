<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the generated registration of the classes of a deploy unit. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:include href="deploy-common.xsl"/>
	<xsl:template match="/">
		<xsl:value-of select="concat('// classes of deploy unit ', $du, $nl, 'const char* CLASSES[] = {')"/>
		<xsl:for-each select="/deploy-unit/class"><xsl:value-of select="concat('&quot;', class-name, '&quot;, ')"/></xsl:for-each>
		<xsl:value-of select="concat('0 };', $nl)"/>
	</xsl:template>
</xsl:stylesheet>
