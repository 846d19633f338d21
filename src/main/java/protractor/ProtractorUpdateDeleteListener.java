/*
 * Receives delete and update requests, each carrying the affected PentoolVO.
 */
package protractor;

import com.rentalio.customui.datamodel.PentoolVO;

public interface ProtractorUpdateDeleteListener {
    void deleteProtractor(PentoolVO pentoolVO);
    void updateProtractor(PentoolVO pentoolVO);
}
