package unnamed;

/**
 * Builds the loading dialog on a separate thread and overwrites whatever AppUtils.display held
 * before.
 */
final class LoadingThread extends Thread {
        
        public final void run() {
            // same loading dialog as AppUtils.showLoading, but without a timeout
            AppUtils.display = new o();
            AppUtils.display.p(true);
            AppUtils.display.a(new ay());
            AppUtils.display.p().a(0x2f2f2f);
            
            bh buttonBorder0 = bh.b(0xdc2626, 0xab8989, 0xab8989, 0xdc2626);
            AppUtils.display.p().a(buttonBorder0);
            
            x contentForm = new x("   Please wait...");
            contentForm.p().a(0x2f2f2f);
            contentForm.p().b(0xffffff);
            contentForm.c(ResourceLoader.load("loading"));
            AppUtils.display.a("Center", contentForm);
            
            // If p.a().m() returns 240, both offsets are 90, the same as in showLoading.
            AppUtils.display.a((p.a().m() / 2) - 30, (p.a().m() / 2) - 30, 20, 20, true, true);
        }
    }
