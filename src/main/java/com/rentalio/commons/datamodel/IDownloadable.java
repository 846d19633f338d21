package com.rentalio.commons.datamodel;

public interface IDownloadable {
}
