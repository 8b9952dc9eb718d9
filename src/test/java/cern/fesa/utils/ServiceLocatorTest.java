/*
 * Checks that ServiceLocator returns a registered mock without building its Spring context. Once
 * the mock is cleared, it must build the context and return beans from it. context() reads the
 * private static applicationContext field by reflection to see whether the context exists yet.
 */
package cern.fesa.utils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cern.fesa.controllayer.FesaClassManagement3;
import cern.fesa.controllayer.IFesaClassManagement;
import cern.fesa.controllayer.utils.FolderStructureBuilderUtils;
import cern.fesa.utils.test.MockServiceLocator;

import java.lang.reflect.Field;

import org.junit.Test;
import org.mockito.Mockito;

/**
 * Services looked up by their interface.
 */
public class ServiceLocatorTest {

	private static Object context() throws Exception {
		Field field = ServiceLocator.class.getDeclaredField("applicationContext");
		field.setAccessible(true);
		return field.get(null);
	}

	/** A registered mock first, without building the context; then the bean of applicationContext.xml. */
	@Test
	public void findsAServiceByItsInterface() throws Exception {
		IFesaClassManagement mock = Mockito.mock(IFesaClassManagement.class);
		MockServiceLocator.setMockBean("IFesaClassManagement", mock);
		assertSame(mock, ServiceLocator.getService(IFesaClassManagement.class));
		// The field is static, so this check holds only if nothing earlier in the same JVM has
		// built the context.
		assertNull(context());

		// Setting the mock to null makes the next lookups go to the context, whose bean for the
		// interface must be a FesaClassManagement3.
		MockServiceLocator.setMockBean("IFesaClassManagement", null);
		assertTrue(ServiceLocator.getService(IFesaClassManagement.class) instanceof FesaClassManagement3);
		assertNotNull(ServiceLocator.getService(FolderStructureBuilderUtils.class));
		assertNotNull(context());
	}
}
