<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: the instantiation schema of a deploy unit, the schema of
     its instance files: the information of the deploy unit, then per class of the deploy unit its global
     instance and its device instances, each with a configuration of named values. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:xsd="http://www.w3.org/2001/XMLSchema">
	<xsl:output method="xml" indent="yes" encoding="UTF-8"/>
	<xsl:template match="/deploy-unit">
		<xsd:schema elementFormDefault="qualified">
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
										<xsd:element name="{class-name}" type="class-instances-type"/>
									</xsl:for-each>
								</xsd:sequence>
							</xsd:complexType>
						</xsd:element>
					</xsd:sequence>
					<xsd:attribute name="fec-name" type="xsd:string"/>
				</xsd:complexType>
			</xsd:element>
			<xsd:complexType name="class-instances-type">
				<xsd:sequence>
					<xsd:element name="global-instance" type="instance-type"/>
					<xsd:element name="device-instance" type="instance-type" maxOccurs="unbounded"/>
				</xsd:sequence>
			</xsd:complexType>
			<xsd:complexType name="instance-type">
				<xsd:sequence>
					<xsd:element name="configuration">
						<xsd:complexType>
							<xsd:sequence>
								<xsd:any processContents="skip" minOccurs="0" maxOccurs="unbounded"/>
							</xsd:sequence>
						</xsd:complexType>
					</xsd:element>
				</xsd:sequence>
				<xsd:attribute name="name" type="xsd:string" use="required"/>
			</xsd:complexType>
		</xsd:schema>
	</xsl:template>
</xsl:stylesheet>
