<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the header of an event source. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:include href="cpp-common.xsl"/>
	<xsl:param name="eventSourceName"/>
	<xsl:template match="/">
		<xsl:call-template name="banner"><xsl:with-param name="what" select="$eventSourceName"/></xsl:call-template>
		<xsl:call-template name="action-class">
			<xsl:with-param name="name" select="$eventSourceName"/>
			<xsl:with-param name="base" select="'fesa::EventSource'"/>
			<xsl:with-param name="parameters">void</xsl:with-param>
			<xsl:with-param name="header" select="'true'"/>
		</xsl:call-template>
	</xsl:template>
</xsl:stylesheet>
