<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: values shared by the deploy unit stylesheets. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="text"/>
	<xsl:param name="FESA_VERSION"/>
	<xsl:param name="CPU"/>
	<xsl:variable name="nl" select="'&#10;'"/>
	<xsl:variable name="du" select="/deploy-unit/information/deploy-unit-name"/>
	<xsl:variable name="executable" select="/deploy-unit/executable/*[1]"/>
	<xsl:variable name="version" select="concat(/deploy-unit/information/deploy-unit-major-version, '.', /deploy-unit/information/deploy-unit-minor-version, '.', /deploy-unit/information/deploy-unit-tiny-version)"/>
	<!-- a main program running the given part of every class of the deploy unit -->
	<xsl:template name="main">
		<xsl:param name="part"/>
		<xsl:value-of select="concat('// ', $part, ' main program of deploy unit ', $du, ' ', $version, ' (', local-name($executable), ' executable ', $du, $executable/@extension, ')', $nl)"/>
		<xsl:for-each select="/deploy-unit/class">
			<xsl:value-of select="concat('#include &quot;', class-name, $part, 'DeviceClass.h&quot;', $nl)"/>
		</xsl:for-each>
		<xsl:value-of select="concat($nl, 'int main(int argc, char** argv)', $nl, '{', $nl)"/>
		<xsl:for-each select="/deploy-unit/class">
			<xsl:value-of select="concat('    ', class-name, '::', class-name, $part, 'DeviceClass().registerActions();', $nl)"/>
		</xsl:for-each>
		<xsl:value-of select="concat('    return fesa::run', $part, '(argc, argv);', $nl, '}', $nl)"/>
	</xsl:template>
</xsl:stylesheet>
