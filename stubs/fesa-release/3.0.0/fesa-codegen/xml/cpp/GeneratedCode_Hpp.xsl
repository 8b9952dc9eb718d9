<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the generated header of a class: a data and a filter type per property, the fields of a device. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:include href="cpp-common.xsl"/>
	<xsl:template match="/">
		<xsl:call-template name="banner"><xsl:with-param name="what" select="'generated code'"/></xsl:call-template>
		<xsl:value-of select="concat('#ifndef ', $class, '_GENERATED_H', $nl, '#define ', $class, '_GENERATED_H', $nl, $nl, '#include &lt;string&gt;', $nl, $nl)"/>
		<xsl:value-of select="concat('namespace ', $class, $nl, '{', $nl, $nl)"/>
		<xsl:for-each select="/equipment-model/interface//property">
			<xsl:value-of select="concat('struct ', @name, '_DataType', $nl, '{', $nl)"/>
			<xsl:apply-templates select="value-item"/>
			<xsl:value-of select="concat('};', $nl, $nl)"/>
			<xsl:if test="filter-item">
				<xsl:value-of select="concat('struct ', @name, '_FilterType', $nl, '{', $nl)"/>
				<xsl:apply-templates select="filter-item"/>
				<xsl:value-of select="concat('};', $nl, $nl)"/>
			</xsl:if>
		</xsl:for-each>
		<xsl:value-of select="concat('class Device', $nl, '{', $nl, 'public:', $nl)"/>
		<xsl:apply-templates select="/equipment-model/data/field"/>
		<xsl:value-of select="concat('};', $nl, $nl, '}', $nl, $nl, '#endif', $nl)"/>
	</xsl:template>
	<xsl:template match="value-item|filter-item|field">
		<xsl:variable name="type">
			<xsl:choose>
				<xsl:when test="@type = 'string'">std::string</xsl:when>
				<xsl:otherwise><xsl:value-of select="@type"/></xsl:otherwise>
			</xsl:choose>
		</xsl:variable>
		<xsl:value-of select="concat('    ', $type, ' ', @name, ';', $nl)"/>
	</xsl:template>
</xsl:stylesheet>
