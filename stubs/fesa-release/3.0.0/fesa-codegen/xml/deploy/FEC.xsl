<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the FEC file of a front-end computer, from its timing
     file <FEC>Timing.xml: <timing><event name="..." period-ms="..."/>...</timing>. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="xml" indent="yes" encoding="UTF-8"/>
	<xsl:param name="FESA_VERSION"/>
	<xsl:template match="/timing">
		<fec fesa-version="{$FESA_VERSION}">
			<xsl:for-each select="event">
				<timing-event name="{@name}" period-ms="{@period-ms}"/>
			</xsl:for-each>
		</fec>
	</xsl:template>
</xsl:stylesheet>
