<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the HTML documentation of a class, from its documentation
     document and its design (FesaClassDesign, the path of the design file): the summary, then each
     property with its items and its documentation. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="html" encoding="UTF-8" indent="yes"/>
	<xsl:param name="FesaClassDesign"/>
	<xsl:template match="/class-doc">
		<xsl:variable name="uri">
			<xsl:choose>
				<xsl:when test="starts-with($FesaClassDesign, '/')"><xsl:value-of select="concat('file:', $FesaClassDesign)"/></xsl:when>
				<xsl:otherwise><xsl:value-of select="$FesaClassDesign"/></xsl:otherwise>
			</xsl:choose>
		</xsl:variable>
		<xsl:variable name="design" select="document($uri)/equipment-model"/>
		<xsl:variable name="doc" select="."/>
		<html>
			<head><title><xsl:value-of select="$design/information/class-name"/></title></head>
			<body>
				<h1><xsl:value-of select="$design/information/class-name"/></h1>
				<p>Version <xsl:value-of select="concat($design/information/class-major-version, '.', $design/information/class-minor-version, '.', $design/information/class-tiny-version)"/>, FESA <xsl:value-of select="@fesa-version"/></p>
				<p><xsl:value-of select="summary"/></p>
				<h2>Properties</h2>
				<xsl:for-each select="$design/interface//property">
					<h3><xsl:value-of select="@name"/></h3>
					<p><xsl:value-of select="$doc/property-doc[@property = current()/@name]"/></p>
					<ul>
						<xsl:for-each select="value-item | filter-item">
							<li><xsl:value-of select="concat(@name, ' (', @type, ')')"/></li>
						</xsl:for-each>
					</ul>
				</xsl:for-each>
			</body>
		</html>
	</xsl:template>
</xsl:stylesheet>
