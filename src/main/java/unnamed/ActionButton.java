/*
 * Builds image-based buttons, setting background images, icons, colours, fonts, padding and
 * preferred sizes on the four state styles inside the constructors, with nothing changed after
 * construction. There are three constructors. The first takes a visible label and a sizing flag.
 * The second picks one of a fixed set of looks from a string key. The third sets matching
 * background images and icons for five header keys. Image names go to ResourceLoader.getImage.
 * Many branches read the static HotDeals.screenWidth, and only at construction time, so a later
 * change to that value does not restyle a button that already exists.
 */
package unnamed;

import in.hotdeals.midlet.HotDeals;

/**
 * A Button whose look is chosen entirely in the constructors. Most settings are applied to each of
 * the four states (unselected, disabled, selected, pressed).
 */
public class ActionButton extends Button
{

    /**
     * With fitToScreen set, size depends on HotDeals.screenWidth. Without it, the button is always 150x32
     * with the city selector images.
     */
    public ActionButton(String text, boolean fitToScreen) 
    {      
        // The label is set before any styling. Every state then gets zero background transparency,
        // a white 0xffffff foreground and the same Font.createSystemFont(0, 1, 8). As a result the
        // text looks alike whether the button is idle, focused, pressed or disabled.
        setText(text);
        getUnselectedStyle().setBgTransparency(0);
        getUnselectedStyle().setFgColor(0xffffff);
        getUnselectedStyle().setFont(Font.createSystemFont(0, 1, 8));
        getDisabledStyle().setBgTransparency(0);
        getDisabledStyle().setFgColor(0xffffff);
        getDisabledStyle().setFont(Font.createSystemFont(0, 1, 8));
        getSelectedStyle().setBgTransparency(0);
        getSelectedStyle().setFgColor(0xffffff);
        getSelectedStyle().setFont(Font.createSystemFont(0, 1, 8));
        getPressedStyle().setBgTransparency(0);
        getPressedStyle().setFgColor(0xffffff);
        getPressedStyle().setFont(Font.createSystemFont(0, 1, 8));
        // Empty borders replace whatever border the Button styles start with. This leaves the
        // background images below as the only frame around the text.
        getDisabledStyle().setBorder(Border.createEmpty());
        getUnselectedStyle().setBorder(Border.createEmpty());
        getSelectedStyle().setBorder(Border.createEmpty());
        getPressedStyle().setBorder(Border.createEmpty());
        // Each of the three image-setting branches uses the same pair of images: citySel for
        // disabled and unselected, and citySelFocus for selected and pressed. The branches differ
        // only in the preferred size they set.
        if(fitToScreen)
        {
            // A width of 320 or more, for example 360, gives 150x25. A screenWidth from 241 to 319
            // passes neither this test nor the <= 240 test below. Such a button therefore gets no
            // background image and no preferred size, and keeps only the shared styles above.
            if(HotDeals.screenWidth >= 320)
            {
                getDisabledStyle().setBgImage(ResourceLoader.getImage("citySel"), false);
                getUnselectedStyle().setBgImage(ResourceLoader.getImage("citySel"), false);
                getSelectedStyle().setBgImage(ResourceLoader.getImage("citySelFocus"), false);
                getPressedStyle().setBgImage(ResourceLoader.getImage("citySelFocus"), false);
                setPreferredWidth(150);
                setPreferredHeight(25);
            } else
            if(HotDeals.screenWidth <= 240)
            {
                // Screens 240 wide or narrower, such as 176 or exactly 240, get the smaller 110x20
                // size with the same two images.
                getDisabledStyle().setBgImage(ResourceLoader.getImage("citySel"), false);
                getUnselectedStyle().setBgImage(ResourceLoader.getImage("citySel"), false);
                getSelectedStyle().setBgImage(ResourceLoader.getImage("citySelFocus"), false);
                getPressedStyle().setBgImage(ResourceLoader.getImage("citySelFocus"), false);
                setPreferredWidth(110);
                setPreferredHeight(20);
            }
        } else
        {
            // screenWidth is not read on this path, so the result is the same on every device. The
            // height of 32 is greater than either fitted height (25 or 20).
            getDisabledStyle().setBgImage(ResourceLoader.getImage("citySel"), false);
            getUnselectedStyle().setBgImage(ResourceLoader.getImage("citySel"), false);
            getSelectedStyle().setBgImage(ResourceLoader.getImage("citySelFocus"), false);
            getPressedStyle().setBgImage(ResourceLoader.getImage("citySelFocus"), false);
            setPreferredWidth(150);
            setPreferredHeight(32);
        }
    }

    /**
     * key selects the look by exact, case-sensitive match, and a null key throws. An unmatched key
     * leaves only transparent, borderless states with no icon or text.
     */
    public ActionButton(String key, byte unused)
    {
        // The byte argument is never read, so key alone decides the look. This transparent,
        // borderless baseline is applied before branching, so each branch sets only what differs
        // from it.
        getUnselectedStyle().setBgTransparency(0);
        getDisabledStyle().setBgTransparency(0);
        getPressedStyle().setBgTransparency(0);
        getSelectedStyle().setBgTransparency(0);
        getUnselectedStyle().setBorder(Border.createEmpty());
        getDisabledStyle().setBorder(Border.createEmpty());
        getSelectedStyle().setBorder(Border.createEmpty());
        getPressedStyle().setBorder(Border.createEmpty());
        // Text is not taken from key here. Only the branches that call setText show any text.
        if(key.equals("Featured"))
        {
            // Featured, Top, Nearme and Category follow one pattern. Both width branches set the
            // same three icons, named key, keyFocus and keySel. The branch for 240 or less also
            // gives each state its own background colour. A width of exactly 240 takes that narrow
            // branch, because the test is strictly greater than 240.
            if(HotDeals.screenWidth > 240)
            {
                setIcon(ResourceLoader.getImage("Featured"));
                setRolloverIcon(ResourceLoader.getImage("FeaturedFocus"));
                setPressedIcon(ResourceLoader.getImage("FeaturedSel"));
            } else
            {
                // Writes a trace line to standard output. It changes nothing on the button.
                System.out.println("headerbutton");
                setIcon(ResourceLoader.getImage("Featured"));
                setRolloverIcon(ResourceLoader.getImage("FeaturedFocus"));
                setPressedIcon(ResourceLoader.getImage("FeaturedSel"));
                // Disabled and unselected share white 0xffffff, selected gets 0x2584e8 and pressed
                // gets 0x1f1f1f. Transparency stays at the 0 set at the top of this constructor.
                getDisabledStyle().setBgColor(0xffffff);
                getUnselectedStyle().setBgColor(0xffffff);
                getSelectedStyle().setBgColor(0x2584e8);
                getPressedStyle().setBgColor(0x1f1f1f);
            }
        } else
        if(key.equals("Top"))
        {
            // Uses the same layout as Featured with the Top, TopFocus and TopSel images. The same
            // four colours are added on screens 240 wide or narrower.
            if(HotDeals.screenWidth > 240)
            {
                setIcon(ResourceLoader.getImage("Top"));
                setRolloverIcon(ResourceLoader.getImage("TopFocus"));
                setPressedIcon(ResourceLoader.getImage("TopSel"));
            } else
            {
                System.out.println("Topbutton");
                setIcon(ResourceLoader.getImage("Top"));
                setRolloverIcon(ResourceLoader.getImage("TopFocus"));
                setPressedIcon(ResourceLoader.getImage("TopSel"));
                getDisabledStyle().setBgColor(0xffffff);
                getUnselectedStyle().setBgColor(0xffffff);
                getSelectedStyle().setBgColor(0x2584e8);
                getPressedStyle().setBgColor(0x1f1f1f);
            }
        } else
        if(key.equals("Nearme"))
        {
            // The key must be passed as Nearme, with a lower-case m, while the image names spell
            // NearMe. Passing NearMe as the key matches no branch.
            if(HotDeals.screenWidth > 240)
            {
                setIcon(ResourceLoader.getImage("NearMe"));
                setRolloverIcon(ResourceLoader.getImage("NearMeFocus"));
                setPressedIcon(ResourceLoader.getImage("NearMeSel"));
            } else
            {
                setIcon(ResourceLoader.getImage("NearMe"));
                setRolloverIcon(ResourceLoader.getImage("NearMeFocus"));
                setPressedIcon(ResourceLoader.getImage("NearMeSel"));
                getDisabledStyle().setBgColor(0xffffff);
                getUnselectedStyle().setBgColor(0xffffff);
                getSelectedStyle().setBgColor(0x2584e8);
                getPressedStyle().setBgColor(0x1f1f1f);
            }
        } else
        if(key.equals("Category"))
        {
            if(HotDeals.screenWidth > 240)
            {
                setIcon(ResourceLoader.getImage("Category"));
                setRolloverIcon(ResourceLoader.getImage("CategoryFocus"));
                setPressedIcon(ResourceLoader.getImage("CategorySel"));
            } else
            {
                // Narrow screens reuse the same Category images as wide ones. Only the per-state
                // background colours added below make them differ.
                setIcon(ResourceLoader.getImage("Category"));
                setRolloverIcon(ResourceLoader.getImage("CategoryFocus"));
                setPressedIcon(ResourceLoader.getImage("CategorySel"));
                getDisabledStyle().setBgColor(0xffffff);
                getUnselectedStyle().setBgColor(0xffffff);
                getSelectedStyle().setBgColor(0x2584e8);
                getPressedStyle().setBgColor(0x1f1f1f);
            }
        } else
        if(key.equals("Description"))
        {
            // Description, Location and Review first set all four paddings to zero, so no space is
            // added around the icon. They then choose images by width. At 240 or less each name
            // gains a 1 suffix; for example Descrip becomes Descrip1 and DescripSel becomes
            // DescripSel1.
            getDisabledStyle().setPadding(0, 0, 0, 0);
            getUnselectedStyle().setPadding(0, 0, 0, 0);
            getSelectedStyle().setPadding(0, 0, 0, 0);
            getPressedStyle().setPadding(0, 0, 0, 0);
            if(HotDeals.screenWidth > 240)
            {
                setIcon(ResourceLoader.getImage("Descrip"));
                setRolloverIcon(ResourceLoader.getImage("DescripFocus"));
                setPressedIcon(ResourceLoader.getImage("DescripSel"));
            } else
            {
                setIcon(ResourceLoader.getImage("Descrip1"));
                setRolloverIcon(ResourceLoader.getImage("DescripFocus1"));
                setPressedIcon(ResourceLoader.getImage("DescripSel1"));
            }
        } else
        if(key.equals("Location"))
        {
            // Same layout as Description, using Location, LocationFocus and LocationSel, or
            // Location1, LocationFocus1 and LocationSel1 on narrow screens.
            getDisabledStyle().setPadding(0, 0, 0, 0);
            getUnselectedStyle().setPadding(0, 0, 0, 0);
            getSelectedStyle().setPadding(0, 0, 0, 0);
            getPressedStyle().setPadding(0, 0, 0, 0);
            if(HotDeals.screenWidth > 240)
            {
                setIcon(ResourceLoader.getImage("Location"));
                setRolloverIcon(ResourceLoader.getImage("LocationFocus"));
                setPressedIcon(ResourceLoader.getImage("LocationSel"));
            } else
            {
                setIcon(ResourceLoader.getImage("Location1"));
                setRolloverIcon(ResourceLoader.getImage("LocationFocus1"));
                setPressedIcon(ResourceLoader.getImage("LocationSel1"));
            }
        } else
        if(key.equals("Review"))
        {
            // Same layout again, with the Review image names and their 1-suffixed forms at 240 or
            // less.
            getDisabledStyle().setPadding(0, 0, 0, 0);
            getUnselectedStyle().setPadding(0, 0, 0, 0);
            getSelectedStyle().setPadding(0, 0, 0, 0);
            getPressedStyle().setPadding(0, 0, 0, 0);
            if(HotDeals.screenWidth > 240)
            {
                setIcon(ResourceLoader.getImage("Review"));
                setRolloverIcon(ResourceLoader.getImage("ReviewFocus"));
                setPressedIcon(ResourceLoader.getImage("ReviewSel"));
            } else
            {
                setIcon(ResourceLoader.getImage("Review1"));
                setRolloverIcon(ResourceLoader.getImage("ReviewFocus1"));
                setPressedIcon(ResourceLoader.getImage("ReviewSel1"));
            }
        } else
        if(key.equals("RateDeal"))
        {
            // Unlike the three keys above, RateDeal keeps the default padding. Its pressed icon is
            // the focus image, so focused and pressed look the same. Narrow screens use RateDeal1
            // and RateDealFocus1.
            if(HotDeals.screenWidth > 240)
            {
                setIcon(ResourceLoader.getImage("RateDeal"));
                setRolloverIcon(ResourceLoader.getImage("RateDealFocus"));
                setPressedIcon(ResourceLoader.getImage("RateDealFocus"));
            } else
            {
                setIcon(ResourceLoader.getImage("RateDeal1"));
                setRolloverIcon(ResourceLoader.getImage("RateDealFocus1"));
                setPressedIcon(ResourceLoader.getImage("RateDealFocus1"));
            }
        } else
        if(key.equals("Shopping"))
        {
            // Shopping, Call, Map, Facebook and Email each pair an icon with a short fixed label.
            // Each uses its Focus image for both the rollover and the pressed icon, sets the font
            // (0, 0, 8) on every state and clears the padding. None of them reads screenWidth, so
            // they are built the same way on every screen size.
            setIcon(ResourceLoader.getImage("Shopping"));
            setRolloverIcon(ResourceLoader.getImage("ShoppingFocus"));
            setPressedIcon(ResourceLoader.getImage("ShoppingFocus"));
            // The label is fixed regardless of key. Text position 2 places it below the icon.
            setText("Get Deal");
            setTextPosition(2);
            // All four states get one font, so the label does not change font as focus moves. Its
            // second argument is 0 here, against 1 in the first constructor.
            getSelectedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getPressedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getDisabledStyle().setFont(Font.createSystemFont(0, 0, 8));
            getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
            // Zero padding on every state adds no space around the icon and its label.
            getDisabledStyle().setPadding(0, 0, 0, 0);
            getUnselectedStyle().setPadding(0, 0, 0, 0);
            getSelectedStyle().setPadding(0, 0, 0, 0);
            getPressedStyle().setPadding(0, 0, 0, 0);
        } else
        if(key.equals("Call"))
        {
            // The label Call is a literal, not a copy of key. Renaming the key would leave the
            // shown text unchanged.
            setIcon(ResourceLoader.getImage("Call"));
            setRolloverIcon(ResourceLoader.getImage("CallFocus"));
            setPressedIcon(ResourceLoader.getImage("CallFocus"));
            setText("Call");
            setTextPosition(2);
            getSelectedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getPressedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getDisabledStyle().setFont(Font.createSystemFont(0, 0, 8));
            getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getDisabledStyle().setPadding(0, 0, 0, 0);
            getUnselectedStyle().setPadding(0, 0, 0, 0);
            getSelectedStyle().setPadding(0, 0, 0, 0);
            getPressedStyle().setPadding(0, 0, 0, 0);
        } else
        if(key.equals("Map"))
        {
            // Map follows the same pattern, and its label is also a literal that merely matches
            // the key.
            setIcon(ResourceLoader.getImage("Map"));
            setRolloverIcon(ResourceLoader.getImage("MapFocus"));
            setPressedIcon(ResourceLoader.getImage("MapFocus"));
            setText("Map");
            setTextPosition(2);
            getSelectedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getPressedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getDisabledStyle().setFont(Font.createSystemFont(0, 0, 8));
            getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getDisabledStyle().setPadding(0, 0, 0, 0);
            getUnselectedStyle().setPadding(0, 0, 0, 0);
            getSelectedStyle().setPadding(0, 0, 0, 0);
            getPressedStyle().setPadding(0, 0, 0, 0);
        } else
        if(key.equals("Facebook"))
        {
            // The key is Facebook, but the image names use the shorter Fb prefix, and the label
            // shown is Share.
            setIcon(ResourceLoader.getImage("Fb"));
            setRolloverIcon(ResourceLoader.getImage("FbFocus"));
            setPressedIcon(ResourceLoader.getImage("FbFocus"));
            setText("Share");
            setTextPosition(2);
            getSelectedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getPressedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getDisabledStyle().setFont(Font.createSystemFont(0, 0, 8));
            getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getDisabledStyle().setPadding(0, 0, 0, 0);
            getUnselectedStyle().setPadding(0, 0, 0, 0);
            getSelectedStyle().setPadding(0, 0, 0, 0);
            getPressedStyle().setPadding(0, 0, 0, 0);
        } else
        if(key.equals("Email"))
        {
            // Email has its own Email and EmailFocus images. Its label is the same Share text as
            // the Facebook button, so the two differ only by icon.
            setIcon(ResourceLoader.getImage("Email"));
            setRolloverIcon(ResourceLoader.getImage("EmailFocus"));
            setPressedIcon(ResourceLoader.getImage("EmailFocus"));
            setText("Share");
            setTextPosition(2);
            getSelectedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getPressedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getDisabledStyle().setFont(Font.createSystemFont(0, 0, 8));
            getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getDisabledStyle().setPadding(0, 0, 0, 0);
            getUnselectedStyle().setPadding(0, 0, 0, 0);
            getSelectedStyle().setPadding(0, 0, 0, 0);
            getPressedStyle().setPadding(0, 0, 0, 0);
        } else
        if(key.equals("Sms"))
        {
            // Sms sets the same fonts and zero padding as the keys above it, but it calls setText
            // nowhere, so it shows only its icon.
            setIcon(ResourceLoader.getImage("Sms"));
            setRolloverIcon(ResourceLoader.getImage("SmsFocus"));
            setPressedIcon(ResourceLoader.getImage("SmsFocus"));
            getSelectedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getPressedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getDisabledStyle().setFont(Font.createSystemFont(0, 0, 8));
            getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getDisabledStyle().setPadding(0, 0, 0, 0);
            getUnselectedStyle().setPadding(0, 0, 0, 0);
            getSelectedStyle().setPadding(0, 0, 0, 0);
            getPressedStyle().setPadding(0, 0, 0, 0);
        } else
        if(key.equals("Next"))
        {
            // Next, Previous, Close, Send, Clear and Upload share one layout. Each is an icon
            // whose rollover and pressed forms are both the Focus image, with padding (10, 10, 20,
            // 20) on every state and no text.
            setIcon(ResourceLoader.getImage("Next"));
            setRolloverIcon(ResourceLoader.getImage("NextFocus"));
            setPressedIcon(ResourceLoader.getImage("NextFocus"));
            getDisabledStyle().setPadding(10, 10, 20, 20);
            getUnselectedStyle().setPadding(10, 10, 20, 20);
            getSelectedStyle().setPadding(10, 10, 20, 20);
            getPressedStyle().setPadding(10, 10, 20, 20);
        } else
        if(key.equals("Previous"))
        {
            // Previous mirrors Next with the Previous and PreviousFocus images and the same
            // padding.
            setIcon(ResourceLoader.getImage("Previous"));
            setRolloverIcon(ResourceLoader.getImage("PreviousFocus"));
            setPressedIcon(ResourceLoader.getImage("PreviousFocus"));
            getDisabledStyle().setPadding(10, 10, 20, 20);
            getUnselectedStyle().setPadding(10, 10, 20, 20);
            getSelectedStyle().setPadding(10, 10, 20, 20);
            getPressedStyle().setPadding(10, 10, 20, 20);
        } else
        if(key.equals("LeftArrow"))
        {
            // LeftArrow and RightArrow draw their images as the background rather than as icons.
            // For that reason padding is cleared, and the preferred size is set to the same
            // numbers the image is drawn at.
            getUnselectedStyle().setPadding(0, 0, 0, 0);
            getDisabledStyle().setPadding(0, 0, 0, 0);
            getSelectedStyle().setPadding(0, 0, 0, 0);
            getPressedStyle().setPadding(0, 0, 0, 0);
            // Screens wider than 240 use the Left images unscaled, with a 55x29 preferred size.
            if(HotDeals.screenWidth > 240)
            {
                getDisabledStyle().setBgImage(ResourceLoader.getImage("Left"), false);
                getUnselectedStyle().setBgImage(ResourceLoader.getImage("Left"), false);
                getSelectedStyle().setBgImage(ResourceLoader.getImage("LeftFocus"), false);
                getPressedStyle().setBgImage(ResourceLoader.getImage("LeftFocus"), false);
                setPreferredWidth(55);
                setPreferredHeight(29);
            } else
            {
                // At 240 or less each image is scaled to 40x21 and the preferred size below is
                // also 40x21. Both pairs of numbers must change together to keep the background
                // and the button the same size.
                getDisabledStyle().setBgImage(ResourceLoader.getImage("Left").scaled(40, 21), false);
                getUnselectedStyle().setBgImage(ResourceLoader.getImage("Left").scaled(40, 21), false);
                getSelectedStyle().setBgImage(ResourceLoader.getImage("LeftFocus").scaled(40, 21), false);
                getPressedStyle().setBgImage(ResourceLoader.getImage("LeftFocus").scaled(40, 21), false);
                setPreferredWidth(40);
                setPreferredHeight(21);
            }
        } else
        if(key.equals("RightArrow"))
        {
            // RightArrow repeats LeftArrow with the Right and RightFocus images and the same
            // sizes: 55x29 above 240 and 40x21 at or below it.
            getUnselectedStyle().setPadding(0, 0, 0, 0);
            getDisabledStyle().setPadding(0, 0, 0, 0);
            getSelectedStyle().setPadding(0, 0, 0, 0);
            getPressedStyle().setPadding(0, 0, 0, 0);
            if(HotDeals.screenWidth > 240)
            {
                getDisabledStyle().setBgImage(ResourceLoader.getImage("Right"), false);
                getUnselectedStyle().setBgImage(ResourceLoader.getImage("Right"), false);
                getSelectedStyle().setBgImage(ResourceLoader.getImage("RightFocus"), false);
                getPressedStyle().setBgImage(ResourceLoader.getImage("RightFocus"), false);
                setPreferredWidth(55);
                setPreferredHeight(29);
            } else
            {
                getDisabledStyle().setBgImage(ResourceLoader.getImage("Right").scaled(40, 21), false);
                getUnselectedStyle().setBgImage(ResourceLoader.getImage("Right").scaled(40, 21), false);
                getSelectedStyle().setBgImage(ResourceLoader.getImage("RightFocus").scaled(40, 21), false);
                getPressedStyle().setBgImage(ResourceLoader.getImage("RightFocus").scaled(40, 21), false);
                setPreferredWidth(40);
                setPreferredHeight(21);
            }
        } else
        if(key.equals("Close"))
        {
            // Close uses the shared icon layout with the Close and CloseFocus images.
            setIcon(ResourceLoader.getImage("Close"));
            setRolloverIcon(ResourceLoader.getImage("CloseFocus"));
            setPressedIcon(ResourceLoader.getImage("CloseFocus"));
            getDisabledStyle().setPadding(10, 10, 20, 20);
            getUnselectedStyle().setPadding(10, 10, 20, 20);
            getSelectedStyle().setPadding(10, 10, 20, 20);
            getPressedStyle().setPadding(10, 10, 20, 20);
        } else
        if(key.equals("Send"))
        {
            // The Send key gets the standard 20 padding. The SendSms key further down reuses the
            // same Send images with much wider padding.
            setIcon(ResourceLoader.getImage("Send"));
            setRolloverIcon(ResourceLoader.getImage("SendFocus"));
            setPressedIcon(ResourceLoader.getImage("SendFocus"));
            getDisabledStyle().setPadding(10, 10, 20, 20);
            getUnselectedStyle().setPadding(10, 10, 20, 20);
            getSelectedStyle().setPadding(10, 10, 20, 20);
            getPressedStyle().setPadding(10, 10, 20, 20);
        } else
        if(key.equals("SubCategory"))
        {
            // This is the only branch with a distinct background image for each of the focused and
            // pressed states. No text is set here.
            getDisabledStyle().setBgImage(ResourceLoader.getImage("Tab"), false);
            getUnselectedStyle().setBgImage(ResourceLoader.getImage("Tab"), false);
            getSelectedStyle().setBgImage(ResourceLoader.getImage("TabFocus"), false);
            getPressedStyle().setBgImage(ResourceLoader.getImage("TabSel"), false);
            // The 133x24 preferred size is fixed for every screen width, and the Tab images get no
            // scaled() call here.
            setPreferredWidth(133);
            setPreferredHeight(24);
            getSelectedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getPressedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getDisabledStyle().setFont(Font.createSystemFont(0, 0, 8));
            getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
            // Text colour follows focus: black (0) in the disabled and unselected states, white
            // when selected or pressed. Any text the caller sets later therefore switches colour
            // along with the TabFocus and TabSel backgrounds.
            getDisabledStyle().setFgColor(0);
            getUnselectedStyle().setFgColor(0);
            getSelectedStyle().setFgColor(0xffffff);
            getPressedStyle().setFgColor(0xffffff);
            setAlignment(4);
        } else
        if(key.equals("Search"))
        {
            // Like the arrows, Search uses background images rather than icons. Its size is fixed
            // at 120x32 whatever the screen width.
            getDisabledStyle().setBgImage(ResourceLoader.getImage("Search"), false);
            getUnselectedStyle().setBgImage(ResourceLoader.getImage("Search"), false);
            getSelectedStyle().setBgImage(ResourceLoader.getImage("SearchFocus"), false);
            getPressedStyle().setBgImage(ResourceLoader.getImage("SearchFocus"), false);
            setPreferredWidth(120);
            setPreferredHeight(32);
        } else
        if(key.equals("Subscribe"))
        {
            // Subscribe sets only its three icons and keeps the baseline padding, fonts and
            // colours.
            setIcon(ResourceLoader.getImage("Subscribe"));
            setRolloverIcon(ResourceLoader.getImage("SubscribeFocus"));
            setPressedIcon(ResourceLoader.getImage("SubscribeFocus"));
        } else
        if(key.equals("SubscribeTitle"))
        {
            // The only branch that sets a long fixed sentence as the label. It uses no images at
            // all.
            setText("Subscribe Now, FREE to receive dailydeals");
            getUnselectedStyle().setFgColor(0xffffff);
            getSelectedStyle().setFgColor(0xffffff);
            getPressedStyle().setFgColor(0xffffff);
            getDisabledStyle().setFgColor(0xffffff);
            // These repeat the zero transparency already set at the top, so no background is
            // painted behind the white text.
            getUnselectedStyle().setBgTransparency(0);
            getSelectedStyle().setBgTransparency(0);
            getPressedStyle().setBgTransparency(0);
            getDisabledStyle().setBgTransparency(0);
            setAlignment(4);
            getSelectedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getPressedStyle().setFont(Font.createSystemFont(0, 0, 8));
            getDisabledStyle().setFont(Font.createSystemFont(0, 0, 8));
            getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 8));
        } else
        if(key.equals("Clear"))
        {
            // Clear uses the shared icon layout with the Clear and ClearFocus images and padding
            // (10, 10, 20, 20).
            setIcon(ResourceLoader.getImage("Clear"));
            setRolloverIcon(ResourceLoader.getImage("ClearFocus"));
            setPressedIcon(ResourceLoader.getImage("ClearFocus"));
            getDisabledStyle().setPadding(10, 10, 20, 20);
            getUnselectedStyle().setPadding(10, 10, 20, 20);
            getSelectedStyle().setPadding(10, 10, 20, 20);
            getPressedStyle().setPadding(10, 10, 20, 20);
        } else
        if(key.equals("Upload"))
        {
            // Upload follows the same layout with the Upload and UploadFocus images.
            setIcon(ResourceLoader.getImage("Upload"));
            setRolloverIcon(ResourceLoader.getImage("UploadFocus"));
            setPressedIcon(ResourceLoader.getImage("UploadFocus"));
            getDisabledStyle().setPadding(10, 10, 20, 20);
            getUnselectedStyle().setPadding(10, 10, 20, 20);
            getSelectedStyle().setPadding(10, 10, 20, 20);
            getPressedStyle().setPadding(10, 10, 20, 20);
        } else
        if(key.equals("Terms of Use"))
        {
            // The text is key itself. Colours are set directly here, with no images: black on light
            // grey, red on blue when focused or pressed.
            setText(key);
            setAlignment(4);
            getDisabledStyle().setFgColor(0);
            getUnselectedStyle().setFgColor(0);
            getSelectedStyle().setFgColor(0xff0000);
            getPressedStyle().setFgColor(0xff0000);
            getDisabledStyle().setBgColor(0xf0f0f0);
            getUnselectedStyle().setBgColor(0xf0f0f0);
            getSelectedStyle().setBgColor(0x1671d6);
            getPressedStyle().setBgColor(0x1671d6);
            // Opaque, so the colours above are painted over the zero transparency set first.
            getDisabledStyle().setBgTransparency(255);
            getUnselectedStyle().setBgTransparency(255);
            getSelectedStyle().setBgTransparency(255);
            getPressedStyle().setBgTransparency(255);
            // The last two padding values are 40 here, against 20 for icon keys such as Next, and
            // are the same on all four states.
            getDisabledStyle().setPadding(10, 10, 40, 40);
            getUnselectedStyle().setPadding(10, 10, 40, 40);
            getSelectedStyle().setPadding(10, 10, 40, 40);
            getPressedStyle().setPadding(10, 10, 40, 40);
            // The third font argument is 0 in the Terms of Use and Privacy Policy branches,
            // against 8 in the share and tab branches, so these text buttons use a different
            // system font.
            getSelectedStyle().setFont(Font.createSystemFont(0, 0, 0));
            getPressedStyle().setFont(Font.createSystemFont(0, 0, 0));
            getDisabledStyle().setFont(Font.createSystemFont(0, 0, 0));
            getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 0));
        } else
        if(key.equals("Privacy Policy"))
        {
            // Privacy Policy is styled the same way as Terms of Use, with key as the text. A
            // change to either branch has to be copied to the other to keep the two buttons
            // matching.
            setText(key);
            setAlignment(4);
            getDisabledStyle().setFgColor(0);
            getUnselectedStyle().setFgColor(0);
            getSelectedStyle().setFgColor(0xff0000);
            getPressedStyle().setFgColor(0xff0000);
            getDisabledStyle().setBgColor(0xf0f0f0);
            getUnselectedStyle().setBgColor(0xf0f0f0);
            getSelectedStyle().setBgColor(0x1671d6);
            getPressedStyle().setBgColor(0x1671d6);
            // Opaque, so the colours above are painted over the zero transparency set first.
            getDisabledStyle().setBgTransparency(255);
            getUnselectedStyle().setBgTransparency(255);
            getSelectedStyle().setBgTransparency(255);
            getPressedStyle().setBgTransparency(255);
            getDisabledStyle().setPadding(10, 10, 40, 40);
            getUnselectedStyle().setPadding(10, 10, 40, 40);
            getSelectedStyle().setPadding(10, 10, 40, 40);
            getPressedStyle().setPadding(10, 10, 40, 40);
            getSelectedStyle().setFont(Font.createSystemFont(0, 0, 0));
            getPressedStyle().setFont(Font.createSystemFont(0, 0, 0));
            getDisabledStyle().setFont(Font.createSystemFont(0, 0, 0));
            getUnselectedStyle().setFont(Font.createSystemFont(0, 0, 0));
        } else
        if(key.equals("SendSms"))
        {
            // SendSms reuses the Send images. Only its padding, and the way that padding depends
            // on width, set it apart.
            setIcon(ResourceLoader.getImage("Send"));
            setRolloverIcon(ResourceLoader.getImage("SendFocus"));
            setPressedIcon(ResourceLoader.getImage("SendFocus"));
            // Above 240 the last two padding values are 130, and at 240 or less they are 90. For
            // example, a 320-wide screen gets 130 and a 240-wide screen gets 90.
            if(HotDeals.screenWidth > 240)
            {
                getDisabledStyle().setPadding(10, 10, 130, 130);
                getUnselectedStyle().setPadding(10, 10, 130, 130);
                getSelectedStyle().setPadding(10, 10, 130, 130);
                getPressedStyle().setPadding(10, 10, 130, 130);
            } else
            {
                getDisabledStyle().setPadding(10, 10, 90, 90);
                getUnselectedStyle().setPadding(10, 10, 90, 90);
                getSelectedStyle().setPadding(10, 10, 90, 90);
                getPressedStyle().setPadding(10, 10, 90, 90);
            }
        }
    }

    /**
     * This constructor sets both the background images and the icons from the same keys. Only
     * Featured, Top, Nearme, Category and Location are matched. Unlike the other constructors it
     * sets no background transparency, and a null key throws.
     */
    public ActionButton(String key)
    {
        // Clearing the borders is the only step every key shares in this constructor. Fonts,
        // colours and padding keep whatever the Button styles start with.
        getUnselectedStyle().setBorder(Border.createEmpty());
        getDisabledStyle().setBorder(Border.createEmpty());
        getSelectedStyle().setBorder(Border.createEmpty());
        getPressedStyle().setBorder(Border.createEmpty());
        // Featured, Top, Nearme and Category ignore screen width here and always use their
        // unsuffixed images.
        if(key.equals("Featured"))
        {
            System.out.println("headerbutton");
            // Each state draws the same name as both background and icon: Featured for disabled
            // and unselected, FeaturedFocus for selected, and FeaturedSel for pressed. The
            // background and the icon therefore change together on every state change.
            getDisabledStyle().setBgImage(ResourceLoader.getImage("Featured"), false);
            getUnselectedStyle().setBgImage(ResourceLoader.getImage("Featured"), false);
            getSelectedStyle().setBgImage(ResourceLoader.getImage("FeaturedFocus"), false);
            getPressedStyle().setBgImage(ResourceLoader.getImage("FeaturedSel"), false);
            setIcon(ResourceLoader.getImage("Featured"));
            setRolloverIcon(ResourceLoader.getImage("FeaturedFocus"));
            setPressedIcon(ResourceLoader.getImage("FeaturedSel"));
        } else
        if(key.equals("Top"))
        {
            // Same pairing for Top, TopFocus and TopSel, preceded by a trace line printed to
            // standard output.
            System.out.println("Topbutton");
            getDisabledStyle().setBgImage(ResourceLoader.getImage("Top"), false);
            getUnselectedStyle().setBgImage(ResourceLoader.getImage("Top"), false);
            getSelectedStyle().setBgImage(ResourceLoader.getImage("TopFocus"), false);
            getPressedStyle().setBgImage(ResourceLoader.getImage("TopSel"), false);
            setIcon(ResourceLoader.getImage("Top"));
            setRolloverIcon(ResourceLoader.getImage("TopFocus"));
            setPressedIcon(ResourceLoader.getImage("TopSel"));
        } else
        if(key.equals("Nearme"))
        {
            // As in the byte constructor, the key is Nearme while the image names use NearMe.
            getDisabledStyle().setBgImage(ResourceLoader.getImage("NearMe"), false);
            getUnselectedStyle().setBgImage(ResourceLoader.getImage("NearMe"), false);
            getSelectedStyle().setBgImage(ResourceLoader.getImage("NearMeFocus"), false);
            getPressedStyle().setBgImage(ResourceLoader.getImage("NearMeSel"), false);
            setIcon(ResourceLoader.getImage("NearMe"));
            setRolloverIcon(ResourceLoader.getImage("NearMeFocus"));
            setPressedIcon(ResourceLoader.getImage("NearMeSel"));
        } else
        if(key.equals("Category"))
        {
            getDisabledStyle().setBgImage(ResourceLoader.getImage("Category"), false);
            getUnselectedStyle().setBgImage(ResourceLoader.getImage("Category"), false);
            getSelectedStyle().setBgImage(ResourceLoader.getImage("CategoryFocus"), false);
            getPressedStyle().setBgImage(ResourceLoader.getImage("CategorySel"), false);
            setIcon(ResourceLoader.getImage("Category"));
            setRolloverIcon(ResourceLoader.getImage("CategoryFocus"));
            setPressedIcon(ResourceLoader.getImage("CategorySel"));
        } else
        if(key.equals("Location"))
        {
            // Location is the only key in this constructor that checks screen width. Above 240 it
            // uses Location, LocationFocus and LocationSel, the same choice the byte constructor
            // makes for its Location key.
            if(HotDeals.screenWidth > 240)
            {
                getDisabledStyle().setBgImage(ResourceLoader.getImage("Location"), false);
                getUnselectedStyle().setBgImage(ResourceLoader.getImage("Location"), false);
                getSelectedStyle().setBgImage(ResourceLoader.getImage("LocationFocus"), false);
                getPressedStyle().setBgImage(ResourceLoader.getImage("LocationSel"), false);
                setIcon(ResourceLoader.getImage("Location"));
                setRolloverIcon(ResourceLoader.getImage("LocationFocus"));
                setPressedIcon(ResourceLoader.getImage("LocationSel"));
            } else
            {
                // Narrow screens get the 1-suffixed images for both background and icon. Padding
                // is not cleared here, unlike the Location branch of the byte constructor.
                getDisabledStyle().setBgImage(ResourceLoader.getImage("Location1"), false);
                getUnselectedStyle().setBgImage(ResourceLoader.getImage("Location1"), false);
                getSelectedStyle().setBgImage(ResourceLoader.getImage("LocationFocus1"), false);
                getPressedStyle().setBgImage(ResourceLoader.getImage("LocationSel1"), false);
                setIcon(ResourceLoader.getImage("Location1"));
                setRolloverIcon(ResourceLoader.getImage("LocationFocus1"));
                setPressedIcon(ResourceLoader.getImage("LocationSel1"));
            }
        }
    }
}
