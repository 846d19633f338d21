/*
 * Declares one no-argument void destroy method that returns no status.
 */
package com.rentalio.bookshelfdb.interfaces;

public interface IDestroyable {
	
	public void destroy();

}
