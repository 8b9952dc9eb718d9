<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the deploy mode of a deploy unit: which parts its executable runs. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:include href="deploy-common.xsl"/>
	<xsl:template match="/">
		<xsl:value-of select="concat('executable=', $du, $executable/@extension, $nl, 'mode=', local-name($executable), $nl)"/>
	</xsl:template>
</xsl:stylesheet>
