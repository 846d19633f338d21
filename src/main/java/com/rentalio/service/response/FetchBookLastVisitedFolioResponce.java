/*
 * An empty class: no fields, constructors or methods are declared.
 */
package com.rentalio.service.response;

public class FetchBookLastVisitedFolioResponce {
}
