<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the Makefile of a class project. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:include href="cpp-common.xsl"/>
	<xsl:param name="CPU"/>
	<xsl:template match="/">
		<xsl:value-of select="concat('# Makefile of class ', $class, $nl, 'CLASS = ', $class, $nl, 'CPU ?= ', $CPU, $nl, 'FESA_VERSION = ', /equipment-model/information/fesa-version, $nl, $nl)"/>
		<xsl:value-of select="concat('SOURCES = $(wildcard generated/cpp/$(CLASS)/GeneratedCode/*.cpp src/$(CLASS)/*/*.cpp)', $nl, $nl, 'all:', $nl, '&#9;$(CXX) -c $(SOURCES)', $nl)"/>
	</xsl:template>
</xsl:stylesheet>
