<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the example instance of a deploy unit, one global instance
     and one device instance per class, whose configurations hold the fields of the class with empty
     values. The fields are read from the instantiation schema of each class,
     <Class>InstantiationSchemaClass.xsd in the folder CLASS_SCHEMA_PATH. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
                xmlns:xsd="http://www.w3.org/2001/XMLSchema" exclude-result-prefixes="xsd">
	<xsl:output method="xml" indent="yes" encoding="UTF-8"/>
	<xsl:param name="CLASS_SCHEMA_PATH"/>
	<xsl:template match="/deploy-unit">
		<instantiation-unit xsi:noNamespaceSchemaLocation="" fec-name="">
			<information deploy-unit="{information/deploy-unit-name}">
				<fesa-version><xsl:value-of select="information/fesa-version"/></fesa-version>
				<server-name><xsl:value-of select="concat(information/deploy-unit-name, executable/*[1]/@extension)"/></server-name>
			</information>
			<classes>
				<xsl:for-each select="class">
					<xsl:variable name="fields" select="document(concat('file:', $CLASS_SCHEMA_PATH, '/', class-name, 'InstantiationSchemaClass.xsd'))//xsd:all/xsd:element[@name != 'class-name' and @name != 'description']"/>
					<xsl:element name="{class-name}">
						<global-instance name="{class-name}Global">
							<configuration>
								<class-name value="{class-name}"/>
								<xsl:apply-templates select="$fields"/>
							</configuration>
						</global-instance>
						<device-instance name="{class-name}Device1">
							<configuration>
								<description value=""/>
								<xsl:apply-templates select="$fields"/>
							</configuration>
						</device-instance>
					</xsl:element>
				</xsl:for-each>
			</classes>
		</instantiation-unit>
	</xsl:template>
	<xsl:template match="xsd:element">
		<xsl:element name="{@name}">
			<xsl:attribute name="value"/>
		</xsl:element>
	</xsl:template>
</xsl:stylesheet>
