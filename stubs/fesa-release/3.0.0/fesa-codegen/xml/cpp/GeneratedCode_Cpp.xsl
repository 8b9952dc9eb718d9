<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the generated source of a class. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:include href="cpp-common.xsl"/>
	<xsl:template match="/">
		<xsl:call-template name="banner"><xsl:with-param name="what" select="'generated code'"/></xsl:call-template>
		<xsl:value-of select="concat('#include &quot;', $class, 'Generated.h&quot;', $nl, $nl, 'namespace ', $class, $nl, '{', $nl, 'const char* CLASS_NAME = &quot;', $class, '&quot;;', $nl, 'const char* CLASS_VERSION = &quot;')"/>
		<xsl:value-of select="concat(/equipment-model/information/class-major-version, '.', /equipment-model/information/class-minor-version, '.', /equipment-model/information/class-tiny-version, '&quot;;', $nl, '}', $nl)"/>
	</xsl:template>
</xsl:stylesheet>
