package com.rentalio.commons.renderClient.bus;

public class RxBus {
}
