package unnamed;

/**
 * Builds the loading dialog on a separate thread and overwrites whatever AppUtils.display held
 * before.
 */
final class LoadingThread extends Thread {
        
        public final void run() {
            // same loading dialog as AppUtils.showLoading, but without a timeout
            AppUtils.display = new Dialog();
            AppUtils.display.setScrollable(true);
            AppUtils.display.setLayout(new FlowLayout());
            AppUtils.display.getUnselectedStyle().setBgColor(0x2f2f2f);
            
            Border buttonBorder0 = Border.createBevelBorder(0xdc2626, 0xab8989, 0xab8989, 0xdc2626);
            AppUtils.display.getUnselectedStyle().setBorder(buttonBorder0);
            
            ContentForm contentForm = new ContentForm("   Please wait...");
            contentForm.getUnselectedStyle().setBgColor(0x2f2f2f);
            contentForm.getUnselectedStyle().setFgColor(0xffffff);
            contentForm.setIcon(ResourceLoader.getImage("loading"));
            AppUtils.display.addComponent("Center", contentForm);
            
            // If p.a().m() returns 240, both offsets are 90, the same as in showLoading.
            AppUtils.display.showPopup((KeyHandler.getInstance().getDisplayWidth() / 2) - 30, (KeyHandler.getInstance().getDisplayWidth() / 2) - 30, 20, 20, true, true);
        }
    }
