<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the source of the real-time part of a class: it registers its actions. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:include href="cpp-common.xsl"/>
	<xsl:template match="/">
		<xsl:call-template name="banner"><xsl:with-param name="what" select="'the real-time part'"/></xsl:call-template>
		<xsl:value-of select="concat('#include &quot;', $class, 'RTDeviceClass.h&quot;', $nl, $nl, 'void ', $class, '::', $class, 'RTDeviceClass::registerActions()', $nl, '{', $nl)"/>
		<xsl:for-each select="/equipment-model/actions/rt-action|/equipment-model/events/custom-event-source">
			<xsl:value-of select="concat('    registerAction(&quot;', @name, '&quot;);', $nl)"/>
		</xsl:for-each>
		<xsl:value-of select="concat('}', $nl)"/>
	</xsl:template>
</xsl:stylesheet>
