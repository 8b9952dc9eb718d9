<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the test client of a class, a program that reads every
     property of a device and writes back its settings. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="text"/>
	<xsl:variable name="nl" select="'&#10;'"/>
	<xsl:template match="/equipment-model">
		<xsl:variable name="class" select="information/class-name"/>
		<xsl:value-of select="concat('// Test client of class ', $class, $nl, '#include &lt;iostream&gt;', $nl, '#include &quot;', $class, 'Generated.h&quot;', $nl, $nl)"/>
		<xsl:value-of select="concat('int main(int argc, char** argv)', $nl, '{', $nl, '    const char* device = argc &gt; 1 ? argv[1] : &quot;', $class, 'Device&quot;;', $nl)"/>
		<xsl:for-each select="interface//property">
			<xsl:value-of select="concat('    ', $class, '::', @name, '_DataType ', @name, ';', $nl)"/>
			<xsl:value-of select="concat('    fesa::get(device, &quot;', @name, '&quot;, ', @name, ');', $nl)"/>
			<xsl:if test="set-action">
				<xsl:value-of select="concat('    fesa::set(device, &quot;', @name, '&quot;, ', @name, ');', $nl)"/>
			</xsl:if>
			<xsl:value-of select="concat('    std::cout &lt;&lt; &quot;', @name, ' read&quot; &lt;&lt; std::endl;', $nl)"/>
		</xsl:for-each>
		<xsl:value-of select="concat('    return 0;', $nl, '}', $nl)"/>
	</xsl:template>
</xsl:stylesheet>
