<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the instantiation schema of a class, the element of the
     class in an instance file: its global instance and device instances, whose configuration holds one
     optional value per field of the design. Its types are named after the class, so that the schema
     of a deploy unit can include the schemas of all its classes. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:xsd="http://www.w3.org/2001/XMLSchema">
	<xsl:output method="xml" indent="yes" encoding="UTF-8"/>
	<xsl:template match="/equipment-model">
		<xsl:variable name="class" select="information/class-name"/>
		<xsd:schema elementFormDefault="qualified">
			<xsd:element name="{$class}">
				<xsd:complexType>
					<xsd:sequence>
						<xsd:element name="global-instance" type="{$class}-instance-type"/>
						<xsd:element name="device-instance" type="{$class}-instance-type" maxOccurs="unbounded"/>
					</xsd:sequence>
				</xsd:complexType>
			</xsd:element>
			<xsd:complexType name="{$class}-instance-type">
				<xsd:sequence>
					<xsd:element name="configuration">
						<xsd:complexType>
							<xsd:all>
								<xsd:element name="class-name" type="{$class}-value-type" minOccurs="0"/>
								<xsd:element name="description" type="{$class}-value-type" minOccurs="0"/>
								<xsl:for-each select="data/field">
									<xsd:element name="{@name}" type="{$class}-value-type" minOccurs="0"/>
								</xsl:for-each>
							</xsd:all>
						</xsd:complexType>
					</xsd:element>
				</xsd:sequence>
				<xsd:attribute name="name" type="xsd:string" use="required"/>
			</xsd:complexType>
			<xsd:complexType name="{$class}-value-type">
				<xsd:attribute name="value" type="xsd:string" use="required"/>
			</xsd:complexType>
		</xsd:schema>
	</xsl:template>
</xsl:stylesheet>
