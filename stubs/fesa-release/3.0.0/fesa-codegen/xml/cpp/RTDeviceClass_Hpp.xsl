<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the header of the real-time part of a class: the list of its actions. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:include href="cpp-common.xsl"/>
	<xsl:template match="/">
		<xsl:call-template name="banner"><xsl:with-param name="what" select="'the real-time part'"/></xsl:call-template>
		<xsl:value-of select="concat('#ifndef ', $class, '_RTDeviceClass_H', $nl, '#define ', $class, '_RTDeviceClass_H', $nl, $nl)"/>
		<xsl:for-each select="/equipment-model/actions/rt-action|/equipment-model/events/custom-event-source">
			<xsl:value-of select="concat('#include &quot;', @name, '.h&quot;', $nl)"/>
		</xsl:for-each>
		<xsl:value-of select="concat($nl, 'namespace ', $class, $nl, '{', $nl, 'class ', $class, 'RTDeviceClass', $nl, '{', $nl, 'public:', $nl, '    void registerActions();', $nl, '};', $nl, '}', $nl, $nl, '#endif', $nl)"/>
	</xsl:template>
</xsl:stylesheet>
