package unnamed;

/**
 * Builds the loading dialog on a separate thread and overwrites whatever AppUtils.loadingDialog held
 * before.
 */
final class LoadingThread extends Thread {
        
        public final void run() {
            // same loading dialog as AppUtils.showLoading, but without a timeout
            AppUtils.loadingDialog = new Dialog();
            AppUtils.loadingDialog.setScrollable(true);
            AppUtils.loadingDialog.setLayout(new FlowLayout());
            AppUtils.loadingDialog.getUnselectedStyle().setBgColor(0x2f2f2f);
            
            AppUtils.loadingDialog.getUnselectedStyle().setBorder(Border.createBevelBorder(0xdc2626, 0xab8989, 0xab8989, 0xdc2626));
            
            ContentForm contentForm = new ContentForm("   Please wait...");
            contentForm.getUnselectedStyle().setBgColor(0x2f2f2f);
            contentForm.getUnselectedStyle().setFgColor(0xffffff);
            contentForm.setIcon(ResourceLoader.getImage("loading"));
            AppUtils.loadingDialog.addComponent("Center", contentForm);
            
            // If KeyHandler.getInstance().getDisplayWidth() returns 240, both offsets are 90, the same as in showLoading.
            AppUtils.loadingDialog.showPopup((KeyHandler.getInstance().getDisplayWidth() / 2) - 30, (KeyHandler.getInstance().getDisplayWidth() / 2) - 30, 20, 20, true, true);
        }
    }
