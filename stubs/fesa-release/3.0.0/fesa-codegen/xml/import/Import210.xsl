<?xml version="1.0" encoding="UTF-8"?>
<!-- Stand-in for the FESA framework release: turns a FESA 2.10 design into a design of this version.
     The 2.10 vocabulary read here:
       <class name="N" version="V">         the class, V its major version
         <description>...</description>
         <property name="P" type="T"/>      an acquisition property, T one of bool, int32_t, double, string
         <rt-action name="A"/>              a real-time action
       </class>
     Each property gets a value item "value" and a get action served by the default server action GetP;
     each real-time action gets a scheduling unit. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance">
	<xsl:output method="xml" indent="yes" encoding="UTF-8"/>
	<xsl:param name="FESA_VERSION"/>
	<xsl:param name="CLASS_SCHEMA_PATH"/>
	<xsl:template match="/class">
		<equipment-model xsi:noNamespaceSchemaLocation="{$CLASS_SCHEMA_PATH}">
			<information>
				<class-name><xsl:value-of select="@name"/></class-name>
				<class-major-version><xsl:value-of select="@version"/></class-major-version>
				<class-minor-version>0</class-minor-version>
				<class-tiny-version>0</class-tiny-version>
				<type>Final</type>
				<state>development</state>
				<fesa-version><xsl:value-of select="$FESA_VERSION"/></fesa-version>
				<repository-path/>
				<description><xsl:value-of select="description"/></description>
				<creator login="import-2.10"/>
			</information>
			<interface>
				<device-interface>
					<acquisition>
						<xsl:for-each select="property">
							<property id="{generate-id()}" name="{@name}">
								<value-item id="{generate-id()}v" name="value" type="{@type}"/>
								<get-action>
									<server-action-ref server-action-name-ref="Get{@name}"/>
								</get-action>
							</property>
						</xsl:for-each>
					</acquisition>
				</device-interface>
			</interface>
			<data/>
			<actions>
				<xsl:for-each select="rt-action">
					<rt-action id="{generate-id()}" name="{@name}"/>
				</xsl:for-each>
				<xsl:for-each select="property">
					<get-server-action id="{generate-id()}g" name="Get{@name}" implementation="default"/>
				</xsl:for-each>
			</actions>
			<scheduler>
				<scheduling-units>
					<xsl:for-each select="rt-action">
						<scheduling-unit id="{generate-id()}u" name="{@name}Unit" rt-action-ref="{@name}"/>
					</xsl:for-each>
				</scheduling-units>
			</scheduler>
		</equipment-model>
	</xsl:template>
</xsl:stylesheet>
