package cern.fesa.utils.test;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the mock beans that ServiceLocator returns instead of the beans of the application context.
 * Beans are registered under their bean id: the decapitalized simple name of their interface.
 */
public class MockServiceLocator {

	private static final Map<String, Object> MOCKS = new HashMap<String, Object>();

	/**
	 * Registers a mock under a bean id; a null bean removes it.
	 */
	public static synchronized void setMockBean(String beanId, Object bean) {
		if (bean == null) {
			MOCKS.remove(beanId);
		} else {
			MOCKS.put(beanId, bean);
		}
	}

	/**
	 * @return the mock registered under that bean id, or null
	 */
	public static synchronized Object getMockBean(String beanId) {
		return MOCKS.get(beanId);
	}
}
