/*
 * Schema type that adds nothing to FesaXSDSchema and hands its URL straight to it.
 */
package cern.fesa.model;

import java.io.IOException;
import java.net.URL;

public class FesaClassDocXSDSchema extends FesaXSDSchema {

	private static final long serialVersionUID = 1L;

	public FesaClassDocXSDSchema(URL url) throws FesaException, IOException {
		super(url);
	}
}
