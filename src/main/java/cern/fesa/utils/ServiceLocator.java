/*
 * Resolves a service object from an interface or class name by stripping its package and
 * decapitalizing it into a bean name. A mock bean registered under that name is returned first;
 * otherwise the bean comes from a Spring XML context that is built on first use from the location
 * in the APPLICATION_CONTEXT system property.
 */
package cern.fesa.utils;

import cern.fesa.utils.test.MockServiceLocator;

import java.beans.Introspector;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ServiceLocator {
	private static ApplicationContext applicationContext;

    public static final String APPLICATION_CONTEXT_PROP = "APPLICATION_CONTEXT";

    /**
     * this property influences which applicationContext will be used. It can be
     * configured via the option -DAPPLICATION_CONTEXT; the default is
     * classpath*:applicationContext.xml
     */
    private static final String APPLICATION_CONTEXT = System.getProperty( APPLICATION_CONTEXT_PROP, "classpath*:applicationContext.xml");
    
	/**
	 * @return a service implementation of a given interface
	 */
    public static <T> T getService( Class<T> interfaceClass ) {
		return ( T ) getService( interfaceClass.getName() );
	}
    
    public static Object getService(String interfaceName){
    	 int lastDotPos = interfaceName.lastIndexOf(".");
    	 // A name without a dot is used as it stands.
    	 if(lastDotPos != -1) interfaceName = interfaceName.substring(lastDotPos+1);
    	 return getServiceFromName(interfaceName);
    }
    
    private static Object getServiceFromName(String interfaceName){
    	 // JavaBeans decapitalizing keeps names starting with two capitals unchanged, e.g.
    	 // IFesaRepositoryManagement stays IFesaRepositoryManagement, while ServiceLocator becomes
    	 // serviceLocator.
    	 interfaceName = Introspector.decapitalize(interfaceName);
         Object mock = MockServiceLocator.getMockBean( interfaceName );
         // A mock answer returns before the Spring context is ever created.
         if ( mock != null ) {
                return mock;
         }
         return getAppContext().getBean( interfaceName );
    }
    
    /**
     * Synchronized so that concurrent first calls build only one context.
     */
    private static synchronized ApplicationContext getAppContext(){
    	if ( applicationContext == null ) {
            applicationContext = new ClassPathXmlApplicationContext( APPLICATION_CONTEXT );
       }
    	 return applicationContext;
    }
}
