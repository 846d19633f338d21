package config;

public interface ConfigCallback {
}
