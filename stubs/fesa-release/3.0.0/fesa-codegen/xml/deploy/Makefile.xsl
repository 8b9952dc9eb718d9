<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the Makefile of a deploy unit. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:include href="deploy-common.xsl"/>
	<xsl:template match="/">
		<xsl:value-of select="concat('# Makefile of deploy unit ', $du, ' ', $version, $nl, 'DEPLOY_UNIT = ', $du, $nl, 'CPU ?= ', $CPU, $nl, 'FESA_VERSION = ', $FESA_VERSION, $nl, 'CLASSES =')"/>
		<xsl:for-each select="/deploy-unit/class"><xsl:value-of select="concat(' ', class-name)"/></xsl:for-each>
		<xsl:value-of select="concat($nl, $nl, 'all:', $nl, '&#9;$(CXX) -o $(DEPLOY_UNIT)', $executable/@extension, ' $(wildcard src/$(DEPLOY_UNIT)/*/*.cpp generated/cpp/$(DEPLOY_UNIT)/GeneratedCode/*.cpp)', $nl)"/>
	</xsl:template>
</xsl:stylesheet>
