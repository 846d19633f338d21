package resources;

public class Resource {
}
