package model;

public class OverlayItem {
}
