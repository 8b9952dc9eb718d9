<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the instantiation schema of a deploy unit, the schema of
     its instance files: the information of the deploy unit, then per class of the deploy unit the
     element that the instantiation schema of the class, <Class>InstantiationSchemaClass.xsd in the same
     folder, declares with the fields of the class. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:xsd="http://www.w3.org/2001/XMLSchema">
	<xsl:output method="xml" indent="yes" encoding="UTF-8"/>
	<xsl:template match="/deploy-unit">
		<xsd:schema elementFormDefault="qualified">
			<xsl:for-each select="class">
				<xsd:include schemaLocation="{class-name}InstantiationSchemaClass.xsd"/>
			</xsl:for-each>
			<xsd:element name="instantiation-unit">
				<xsd:complexType>
					<xsd:sequence>
						<xsd:element name="information">
							<xsd:complexType>
								<xsd:sequence>
									<xsd:element name="fesa-version" type="xsd:string"/>
									<xsd:element name="server-name" type="xsd:string"/>
								</xsd:sequence>
								<xsd:attribute name="deploy-unit" type="xsd:string" use="required"/>
							</xsd:complexType>
						</xsd:element>
						<xsd:element name="classes">
							<xsd:complexType>
								<xsd:sequence>
									<xsl:for-each select="class">
										<xsd:element ref="{class-name}"/>
									</xsl:for-each>
								</xsd:sequence>
							</xsd:complexType>
						</xsd:element>
					</xsd:sequence>
					<xsd:attribute name="fec-name" type="xsd:string"/>
				</xsd:complexType>
			</xsd:element>
		</xsd:schema>
	</xsl:template>
</xsl:stylesheet>
