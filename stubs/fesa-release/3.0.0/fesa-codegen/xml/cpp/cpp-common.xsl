<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: named templates shared by the C++ stylesheets. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="text"/>
	<xsl:variable name="class" select="/equipment-model/information/class-name"/>
	<xsl:variable name="nl" select="'&#10;'"/>

	<!-- the first line of a generated file -->
	<xsl:template name="banner">
		<xsl:param name="what"/>
		<xsl:value-of select="concat('// ', $what, ' of class ', $class, ' (FESA ', /equipment-model/information/fesa-version, ')', $nl, $nl)"/>
	</xsl:template>

	<!-- the parameters of a server action: its property's data, and its filter when the property has filter items -->
	<xsl:template name="server-action-parameters">
		<xsl:param name="action"/>
		<xsl:variable name="property" select="/equipment-model/interface//property[*/server-action-ref/@server-action-name-ref = $action]"/>
		<xsl:choose>
			<xsl:when test="not($property)">void</xsl:when>
			<xsl:when test="$property/filter-item">
				<xsl:value-of select="concat('const ', $property/@name, '_DataType&amp; data,const ', $property/@name, '_FilterType&amp; filter')"/>
			</xsl:when>
			<xsl:otherwise>
				<xsl:value-of select="concat('const ', $property/@name, '_DataType&amp; data')"/>
			</xsl:otherwise>
		</xsl:choose>
	</xsl:template>

	<!-- a C++ class with one execute method, declaration or definition -->
	<xsl:template name="action-class">
		<xsl:param name="name"/>
		<xsl:param name="base"/>
		<xsl:param name="parameters"/>
		<xsl:param name="header"/>
		<xsl:choose>
			<xsl:when test="$header = 'true'">
				<xsl:value-of select="concat('#ifndef ', $class, '_', $name, '_H', $nl, '#define ', $class, '_', $name, '_H', $nl, $nl)"/>
				<xsl:value-of select="concat('#include &quot;', $class, 'Generated.h&quot;', $nl, $nl)"/>
				<xsl:value-of select="concat('namespace ', $class, $nl, '{', $nl, $nl)"/>
				<xsl:value-of select="concat('class ', $name, ' : public ', $base, $nl, '{', $nl, 'public:', $nl)"/>
				<xsl:value-of select="concat('    void execute(', $parameters, ');', $nl, '};', $nl, $nl, '}', $nl, $nl, '#endif', $nl)"/>
			</xsl:when>
			<xsl:otherwise>
				<xsl:value-of select="concat('#include &quot;', $name, '.h&quot;', $nl, $nl)"/>
				<xsl:value-of select="concat('namespace ', $class, $nl, '{', $nl, $nl)"/>
				<xsl:value-of select="concat('void ', $name, '::execute(', $parameters, ')', $nl, '{', $nl, '    // user code', $nl, '}', $nl, $nl, '}', $nl)"/>
			</xsl:otherwise>
		</xsl:choose>
	</xsl:template>
</xsl:stylesheet>
