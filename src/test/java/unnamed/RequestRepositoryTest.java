package unnamed;

import static org.junit.Assert.assertEquals;

import com.garrilix.ylcd.common.bean.ChargingStationReuslt;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testutil.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class RequestRepositoryTest {
    @Before
    public void startBackend() {
        TestBackend.start();
    }

    private static ChargingStationReuslt tip(int lastId, int loadType) {
        AtomicReference<ChargingStationReuslt> got = new AtomicReference<>();
        new RequestRepository().getChargingStations(lastId, loadType,
                new RequestCallback<>(r -> { got.set(r); return Unit.INSTANCE; }, () -> Unit.INSTANCE));
        TestBackend.await(() -> got.get() != null);
        return got.get();
    }

    @Test
    public void tipsWalkFromFirstToLastAndBack() {
        ChargingStationReuslt t = tip(0, 2);
        assertEquals(1, t.getId());
        assertEquals(0, t.is_prev());
        assertEquals(1, t.is_next());
        for (int n = 0; n < 100 && t.is_next() == 1; n++) {
            int id = t.getId();
            t = tip(id, 2);
            assertEquals(id + 1, t.getId());
            assertEquals(1, t.is_prev());
        }
        int last = t.getId();
        assertEquals(0, t.is_next());
        assertEquals(last, tip(last, 2).getId());
        ChargingStationReuslt back = tip(last, 1);
        assertEquals(last - 1, back.getId());
        assertEquals(1, back.is_next());
    }
}
