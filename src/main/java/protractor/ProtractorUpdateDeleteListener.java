package protractor;

public interface ProtractorUpdateDeleteListener {
}
