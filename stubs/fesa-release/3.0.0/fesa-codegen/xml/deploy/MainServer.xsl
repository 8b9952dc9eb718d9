<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the main program of the server part of a deploy unit. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:include href="deploy-common.xsl"/>
	<xsl:template match="/"><xsl:call-template name="main"><xsl:with-param name="part" select="'Server'"/></xsl:call-template></xsl:template>
</xsl:stylesheet>
