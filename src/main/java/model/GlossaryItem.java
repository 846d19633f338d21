package model;

public class GlossaryItem {
}
