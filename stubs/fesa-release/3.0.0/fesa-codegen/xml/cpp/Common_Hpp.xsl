<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the common part of a class: its enumerations. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:include href="cpp-common.xsl"/>
	<xsl:template match="/">
		<xsl:call-template name="banner"><xsl:with-param name="what" select="'common part'"/></xsl:call-template>
		<xsl:value-of select="concat('#ifndef ', $class, '_COMMON_H', $nl, '#define ', $class, '_COMMON_H', $nl, $nl, 'namespace ', $class, $nl, '{', $nl)"/>
		<xsl:for-each select="/equipment-model/data/enum">
			<xsl:value-of select="concat('enum ', @name, ' {};', $nl)"/>
		</xsl:for-each>
		<xsl:value-of select="concat('}', $nl, $nl, '#endif', $nl)"/>
	</xsl:template>
</xsl:stylesheet>
