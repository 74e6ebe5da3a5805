package app.tasks;

import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.cc_2;
import com.inmobi.media.dc_2;
import com.inmobi.media.p5_2;

public final class ConfigTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind comes last here, and the three objects' types depend on it.
     */
    public ConfigTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        // Kind 0 needs a d_2, AdConfig and dc_2; any other kind a p5_2 and two Strings.
        switch (this.kind) {
            case 0:
                cc_2.b((com.inmobi.media.d_2) this.first, (AdConfig) this.second, (dc_2) this.third);
                return;
            default:
                p5_2.b((p5_2) this.first, (String) this.second, (String) this.third);
        }
    }
}
