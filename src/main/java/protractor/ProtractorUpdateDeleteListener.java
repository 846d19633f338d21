package protractor;

import com.rentalio.bookshelfdb.datamodel.PentoolVO;

public interface ProtractorUpdateDeleteListener {
    void deleteProtractor(PentoolVO a0);
    void updateProtractor(PentoolVO a0);
}
