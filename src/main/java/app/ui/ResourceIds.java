/*
 * Holds a flat table of named int identifiers with no methods. Some fields get their value where
 * declared, which makes them compile-time constants. The rest are blank finals that the static
 * block at the end fills in when the class is first initialized. Across the values shown, the
 * numbers rise with the field names in character-code order. Uppercase letters and underscores
 * sort ahead of lowercase ones, so neighbouring names usually hold neighbouring values.
 */
package app.ui;

/**
 * Declared final, with only static int fields and no methods. The first read of a blank-final
 * field initializes the class and runs the static block. Reads of constant fields are inlined into
 * the caller and do not trigger initialization.
 */
public final class ResourceIds {

    /**
     * Blank final whose value, 2131165514, is set only in the static block. Because it has no
     * constant initializer, callers read the field at run time instead of copying the number into
     * their own class files. It also cannot serve as a case label in a switch, which needs a
     * constant expression.
     */
    public static final int shareCardView;
    public static final int cancelCardView;
    public static final int btnClose;
    public static final int btnPublicShare;
    public static final int btnSubscription;
    public static final int btnDonotShow;
    public static final int btnPrivateShare;
    public static final int timeLock;
    public static final int tvPrivateShareDesc;
    public static final int cardSubscription;
    public static final int tvTitle;
    public static final int tvDescription;
    public static final int btnCopyLink;
    public static final int tvPublicShareDesc;
    public static final int shareLayout;
    /**
     * Initialized with a literal, so this is a constant variable: javac copies 2131165432 into any
     * class that reads it, and those classes keep the old number until they are recompiled. Its
     * neighbours layoutPublic and layoutSubscription follow at 2131165433 and 2131165434, matching
     * the name order Private, Public, Subscription.
     */
    public static final int layoutPrivate = 2131165432;
    public static final int contactLayout;
    public static final int layoutPublic = 2131165433;
    public static final int openSourceLayout;
    public static final int layoutSubscription = 2131165434;
    public static final int privacyLayout;
    public static final int video;
    public static final int image;
    public static final int drawingShare;
    public static final int cancelLayout;
    public static final int strokeType;
    public static final int toolDrawing;
    public static final int horizontal_rv;
    public static final int tvTermOfService;
    public static final int helpIcon;
    public static final int rpProgressBar;
    public static final int title;
    public static final int thumb;
    public static final int projectList;
    /**
     * newProject at 2131165453, noAdsIcon at 2131165454 and none at 2131165455 show the ordering
     * rule: noAdsIcon comes before none because uppercase A has a lower character code than
     * lowercase n.
     */
    public static final int newProject = 2131165453;
    public static final int noAdsIcon = 2131165454;
    public static final int changeBackColor;
    /**
     * color1 to color6 are blank finals given 2131165323 through 2131165328 in the static block.
     * They sit between the constant color at 2131165322 and colorLayout at 2131165329, so mixing
     * blank and constant fields does not break the numbering run.
     */
    public static final int color1;
    public static final int color2;
    public static final int color3;
    public static final int color4;
    public static final int color5;
    public static final int color6;
    /**
     * thumb (2131165563), thumbLayout (2131165564), time (2131165565), timeLock (2131165566) and
     * title (2131165567) are five consecutive ids. thumb, timeLock and title are set in the static
     * block; the other two are initialized here.
     */
    public static final int thumbLayout = 2131165564;
    public static final int changeBackImage;
    public static final int webView;
    public static final int settingList;
    /**
     * icon, iconButton, iconHelp and iconSetting run from 2131165401 to 2131165404. icon_group and
     * icon_only follow at 2131165405 and 2131165406, because the underscore sorts after every
     * uppercase letter.
     */
    public static final int iconSetting = 2131165404;
    public static final int labelMp4 = 2131165427;
    public static final int labelRes = 2131165428;
    /**
     * Ordering goes by characters, not by the number in the name: res1024 is 2131165483, res1080
     * is 2131165484 and res720 is 2131165485, because the digit 1 sorts before 7.
     */
    public static final int res720 = 2131165485;
    public static final int res1024 = 2131165483;
    public static final int res1080 = 2131165484;
    public static final int fpsPandel = 2131165387;
    /**
     * fps15 is declared before fps10, yet the values follow the names: fps10, fps15 and fps20 take
     * 2131165384 to 2131165386. fpsPandel comes next at 2131165387, since letters sort after
     * digits.
     */
    public static final int fps15 = 2131165385;
    public static final int fps10 = 2131165384;
    public static final int fps20 = 2131165386;
    public static final int spaceBottom = 2131165525;
    public static final int labelGIF = 2131165425;
    public static final int labelFPS = 2131165424;
    public static final int labelJPEG = 2131165426;
    public static final int toolFilterSize;
    public static final int titleText;
    /**
     * labalRes (2131165421) comes just before labelCreation (2131165422) because a sorts before e.
     */
    public static final int labalRes = 2131165421;
    public static final int saveMPEG;
    public static final int settingIcon;
    public static final int titleDividerNoCustom = 2131165568;
    public static final int layout = 2131165431;
    public static final int labelEdit = 2131165423;
    public static final int iv_progress_icon = 2131165418;
    public static final int titleHolder = 2131165569;
    public static final int iconHelp = 2131165403;
    public static final int adHolder = 2131165251;
    public static final int saveJPEG;
    public static final int time = 2131165565;
    public static final int cardHelp = 2131165304;
    public static final int undo;
    public static final int saveGIF;
    public static final int add;
    public static final int labelCreation = 2131165422;
    public static final int view_tree_lifecycle_owner = 2131165597;
    public static final int delProject = 2131165343;
    public static final int screen = 2131165497;
    public static final int spacer = 2131165528;
    public static final int middle = 2131165449;
    public static final int surface_view = 2131165548;
    public static final int none = 2131165455;
    public static final int layout_progress = 2131165436;
    /**
     * all (2131165258) precedes always (2131165259) because a name that is a prefix of another
     * sorts first. animateToEnd follows at 2131165260.
     */
    public static final int always = 2131165259;
    public static final int color_indicator = 2131165330;
    public static final int scrollIndicatorDown = 2131165498;
    public static final int beginOnFirstDraw = 2131165272;
    public static final int staticPostLayout = 2131165542;
    public static final int easeInOut = 2131165367;
    public static final int drawTypeIcon;
    public static final int action_mode_close_button = 2131165245;
    public static final int drawType;
    public static final int action_bar_container = 2131165232;
    public static final int right_icon = 2131165490;
    public static final int progress_circular = 2131165476;
    public static final int labelSpeed = 2131165429;
    public static final int spaceQuality = 2131165526;
    public static final int homeAsUp = 2131165398;
    public static final int spaceTime = 2131165527;
    public static final int showTitle = 2131165519;
    public static final int layout_progress_holder = 2131165437;
    public static final int fill = 2131165373;
    public static final int fluidSliderGifSpeed = 2131165378;
    public static final int fluidSliderMp4Speed = 2131165379;
    public static final int fluidSliderQuality = 2131165380;
    public static final int showCustom = 2131165517;
    public static final int linear = 2131165443;
    public static final int light = 2131165440;
    /**
     * brushType is a blank final set to 2131165284 in the static block, and brushType1 to
     * brushType7 run from 2131165285 to 2131165291. brushType7 is declared after brushType, but
     * declaration order has no effect on any value; only the initializer or the static-block
     * assignment sets it.
     */
    public static final int brushType1 = 2131165285;
    public static final int brushType2 = 2131165286;
    public static final int brushType3 = 2131165287;
    public static final int brushType4 = 2131165288;
    public static final int brushType5 = 2131165289;
    public static final int brushType6 = 2131165290;
    public static final int brushType;
    public static final int brushType7 = 2131165291;
    /**
     * The fluidSlider group mixes both kinds. fluidSliderAlpha (2131165377), fluidSliderStroke
     * (2131165381) and fluidSliderTime (2131165382) are blank finals. GifSpeed, Mp4Speed and
     * Quality hold the constants 2131165378 to 2131165380 between them.
     */
    public static final int fluidSliderTime;
    public static final int fluidSliderStroke;
    public static final int fluidSliderAlpha;

    public static final int actions = 2131165247;
    public static final int adName = 2131165252;
    public static final int adjust_height = 2131165254;
    public static final int adjust_width = 2131165255;
    public static final int alertTitle = 2131165256;
    public static final int aligned = 2131165257;
    public static final int all = 2131165258;
    public static final int animateToEnd = 2131165260;
    public static final int animateToStart = 2131165261;
    public static final int appAuth = 2131165262;
    public static final int asConfigured = 2131165264;
    public static final int async = 2131165265;
    public static final int auto = 2131165266;
    public static final int autoComplete = 2131165267;
    public static final int autoCompleteToEnd = 2131165268;
    public static final int autoCompleteToStart = 2131165269;
    public static final int barrier = 2131165270;
    public static final int baseline = 2131165271;
    public static final int beginning = 2131165273;
    public static final int blocking = 2131165274;
    public static final int bottom = 2131165275;
    public static final int bottomLayout = 2131165276;
    public static final int bottomPanel = 2131165277;
    public static final int bounce = 2131165278;
    public static final int browser_actions_header_text = 2131165279;
    public static final int browser_actions_menu_item_icon = 2131165280;
    public static final int browser_actions_menu_item_text = 2131165281;
    public static final int browser_actions_menu_items = 2131165282;
    public static final int browser_actions_menu_view = 2131165283;
    public static final int cache_measures = 2131165301;
    public static final int center = 2131165308;
    public static final int center_horizontal = 2131165309;
    public static final int center_vertical = 2131165310;
    public static final int chain = 2131165311;
    public static final int chains = 2131165312;
    public static final int checkbox = 2131165315;
    public static final int checked = 2131165316;
    public static final int chronometer = 2131165317;
    public static final int clip_horizontal = 2131165318;
    public static final int clip_vertical = 2131165319;

    public static final int collapseActionView = 2131165321;
    public static final int color = 2131165322;
    public static final int colorLayout = 2131165329;
    public static final int content = 2131165332;
    public static final int contentPanel = 2131165333;
    public static final int cos = 2131165334;
    public static final int creation = 2131165335;
    public static final int custom = 2131165336;
    public static final int customPanel = 2131165337;
    public static final int dark = 2131165338;
    public static final int decelerate = 2131165339;
    public static final int decelerateAndComplete = 2131165340;
    public static final int decor_content_parent = 2131165341;
    public static final int default_activity_button = 2131165342;

    public static final int deltaRelative = 2131165344;
    public static final int dependency_ordering = 2131165345;
    public static final int dialog_button = 2131165346;
    public static final int dimensions = 2131165347;
    public static final int direct = 2131165348;
    public static final int disableHome = 2131165349;
    public static final int disablePostScroll = 2131165350;
    public static final int disableScroll = 2131165351;
    public static final int dragDown = 2131165352;
    public static final int dragEnd = 2131165353;
    public static final int dragLeft = 2131165354;
    public static final int dragRight = 2131165355;
    public static final int dragStart = 2131165356;
    public static final int dragUp = 2131165357;
    /**
     * drawType (2131165358), drawTypeIcon (2131165362), drawView (2131165363) and drawingList
     * (2131165364) are blank finals around the constants drawType1 to drawType3 at 2131165359 to
     * 2131165361. drawView precedes drawingList because uppercase V sorts before lowercase i.
     */
    public static final int drawType1 = 2131165359;
    public static final int drawType2 = 2131165360;
    public static final int drawType3 = 2131165361;
    public static final int drawView;
    public static final int drawingList;
    public static final int easeIn = 2131165366;
    public static final int easeOut = 2131165368;
    public static final int edit_query = 2131165369;
    public static final int end = 2131165370;
    public static final int expand_activities_button = 2131165371;
    public static final int expanded_menu = 2131165372;
    public static final int fill_horizontal = 2131165374;
    public static final int fill_vertical = 2131165375;
    public static final int flip = 2131165376;

    /**
     * forever at 2131165383 falls between the blank final fluidSliderTime (2131165382) and fps10
     * (2131165384), since o sorts after l and before p.
     */
    public static final int forever = 2131165383;

    public static final int fragment_container_view_tag = 2131165388;
    public static final int glide_custom_view_target_tag = 2131165389;
    public static final int gone = 2131165390;
    public static final int graph = 2131165391;
    public static final int graph_wrap = 2131165392;
    public static final int group_divider = 2131165393;
    public static final int grouping = 2131165394;
    public static final int groups = 2131165395;

    public static final int home = 2131165397;

    public static final int honorRequest = 2131165399;

    public static final int icon = 2131165401;
    public static final int iconButton = 2131165402;

    public static final int icon_group = 2131165405;
    public static final int icon_only = 2131165406;
    public static final int ifRoom = 2131165407;
    public static final int ignore = 2131165408;
    public static final int ignoreRequest = 2131165409;

    public static final int image_preview = 2131165411;
    public static final int info = 2131165412;
    public static final int invisible = 2131165413;
    public static final int italic = 2131165414;
    public static final int itemLayout = 2131165415;
    public static final int itemLayoutButton = 2131165416;
    public static final int item_touch_helper_previous_elevation = 2131165417;
    public static final int jumpToEnd = 2131165419;
    public static final int jumpToStart = 2131165420;

    public static final int lastEdit = 2131165430;
    public static final int layout_background = 2131165435;

    public static final int layout_secondary_progress = 2131165438;
    public static final int left = 2131165439;

    public static final int line1 = 2131165441;
    public static final int line3 = 2131165442;
    public static final int listMode = 2131165444;
    public static final int list_item = 2131165445;

    public static final int menuLayout = 2131165447;
    public static final int message = 2131165448;

    public static final int multiply = 2131165451;
    public static final int never = 2131165452;

    public static final int normal = 2131165456;
    public static final int notification_background = 2131165457;
    public static final int notification_main_column = 2131165458;
    public static final int notification_main_column_container = 2131165459;
    public static final int off = 2131165460;
    public static final int on = 2131165461;
    public static final int packed = 2131165463;

    public static final int panel = 2131165465;
    public static final int parent = 2131165466;
    public static final int parentPanel = 2131165467;
    public static final int parentRelative = 2131165468;
    public static final int path = 2131165469;
    public static final int pathRelative = 2131165470;
    public static final int percent = 2131165471;
    public static final int position = 2131165472;
    public static final int postLayout = 2131165473;

    /**
     * progressBar at 2131165475 is followed by progress_circular (2131165476) and
     * progress_horizontal (2131165477), because the underscore sorts after uppercase B. The blank
     * final projectList comes next at 2131165478, since g precedes j.
     */
    public static final int progressBar = 2131165475;

    public static final int progress_horizontal = 2131165477;

    public static final int radio = 2131165479;
    public static final int ratio = 2131165480;
    public static final int rectangles = 2131165481;

    public static final int resPanel = 2131165486;
    public static final int resPannel = 2131165487;
    public static final int reverseSawtooth = 2131165488;
    public static final int right = 2131165489;

    public static final int right_side = 2131165491;

    public static final int sawtooth = 2131165496;

    public static final int search_badge = 2131165501;
    public static final int search_bar = 2131165502;
    public static final int search_button = 2131165503;
    public static final int search_close_btn = 2131165504;
    public static final int search_edit_frame = 2131165505;
    public static final int search_go_btn = 2131165506;
    public static final int search_mag_icon = 2131165507;
    public static final int search_plate = 2131165508;
    public static final int search_src_text = 2131165509;
    public static final int search_voice_btn = 2131165510;
    public static final int select_dialog_listview = 2131165511;

    public static final int shortcut = 2131165516;

    public static final int sin = 2131165520;
    /**
     * size360, size540 and size720 are consecutive constants, 2131165521 to 2131165523. small
     * follows at 2131165524 because i sorts before m.
     */
    public static final int size360 = 2131165521;
    public static final int size540 = 2131165522;
    public static final int size720 = 2131165523;
    public static final int small = 2131165524;

    public static final int spline = 2131165529;

    public static final int spread = 2131165531;
    public static final int spread_inside = 2131165532;
    public static final int square = 2131165533;
    public static final int src_atop = 2131165534;
    public static final int src_in = 2131165535;
    public static final int src_over = 2131165536;
    public static final int standard = 2131165537;
    public static final int start = 2131165538;
    public static final int startHorizontal = 2131165539;
    public static final int startVertical = 2131165540;
    public static final int staticLayout = 2131165541;

    public static final int stop = 2131165543;

    public static final int submenuarrow = 2131165545;
    public static final int submit_area = 2131165546;

    public static final int subscriptionTitle = 2131165547;
    public static final int tabMode = 2131165549;

    public static final int text = 2131165558;
    public static final int text2 = 2131165559;
    public static final int textSpacerNoButtons = 2131165560;
    public static final int textSpacerNoTitle = 2131165561;
    public static final int texture_view = 2131165562;

    public static final int title_template = 2131165572;

    public static final int top = 2131165576;
    public static final int topPanel = 2131165577;
    public static final int transitionToEnd = 2131165578;
    public static final int transitionToStart = 2131165579;
    public static final int triangle = 2131165580;
    public static final int tvAccountHoldMessage = 2131165581;
    public static final int tvAccountHoldTitle = 2131165582;
    /**
     * tv_progress (2131165588) sorts after tvTitle (2131165587) because the underscore's character
     * code is above every uppercase letter.
     */
    public static final int tv_progress = 2131165588;
    public static final int unchecked = 2131165589;
    public static final int uniform = 2131165591;
    public static final int up = 2131165592;
    public static final int useLogo = 2131165593;
    public static final int videoLayout = 2131165595;
    public static final int videoView = 2131165596;
    public static final int visible = 2131165598;
    public static final int visible_removing_fragment_view_tag = 2131165599;
    public static final int wide = 2131165601;
    public static final int withText = 2131165602;
    public static final int wrap = 2131165603;
    /**
     * wrap (2131165603), wrapDrawView (2131165604) and wrap_content (2131165605) close the
     * lowercase run. wrap_content holds the largest value among the fields initialized at their
     * declaration.
     */
    public static final int wrapDrawView = 2131165604;
    public static final int wrap_content = 2131165605;

    public static final int CTRL = 2131165186;
    public static final int META = 2131165189;
    public static final int SHIFT = 2131165191;
    public static final int SHOW_ALL = 2131165192;
    public static final int SHOW_PATH = 2131165193;
    public static final int SHOW_PROGRESS = 2131165194;
    public static final int SYM = 2131165195;
    /**
     * The numbered accessibility actions follow text order: _0 is 2131165198 and _1 is 2131165199,
     * then _10 to _19 take 2131165200 to 2131165209, before _2 at 2131165210. Adding 2 to the _0
     * value gives 2131165200, which is _10, not _2.
     */
    public static final int accessibility_custom_action_0 = 2131165198;
    public static final int accessibility_custom_action_1 = 2131165199;
    public static final int accessibility_custom_action_10 = 2131165200;
    public static final int accessibility_custom_action_11 = 2131165201;
    public static final int accessibility_custom_action_12 = 2131165202;
    public static final int accessibility_custom_action_13 = 2131165203;
    public static final int accessibility_custom_action_14 = 2131165204;
    public static final int accessibility_custom_action_15 = 2131165205;
    public static final int accessibility_custom_action_16 = 2131165206;
    public static final int accessibility_custom_action_17 = 2131165207;
    public static final int accessibility_custom_action_18 = 2131165208;
    public static final int accessibility_custom_action_19 = 2131165209;

    /**
     * adBannerDrawingList and adBannerProjectList are blank finals set to 2131165249 and
     * 2131165250. The constants adHolder (2131165251) and adName (2131165252) continue the run.
     * add, assigned 2131165253 in the static block, follows adName because N sorts before d.
     */
    public static final int adBannerDrawingList;
    public static final int adBannerProjectList;

    public static final int ALT = 2131165184;
    public static final int CIRCLE = 2131165185;
    public static final int FLOWER = 2131165187;
    public static final int FUNCTION = 2131165188;
    public static final int NO_DEBUG = 2131165190;
    public static final int accelerate = 2131165196;
    public static final int accessibility_action_clickable_span = 2131165197;
    public static final int accessibility_custom_action_2 = 2131165210;
    public static final int accessibility_custom_action_20 = 2131165211;
    public static final int accessibility_custom_action_21 = 2131165212;

    public static final int accessibility_custom_action_22 = 2131165213;
    public static final int accessibility_custom_action_23 = 2131165214;
    public static final int accessibility_custom_action_24 = 2131165215;
    public static final int accessibility_custom_action_25 = 2131165216;
    public static final int accessibility_custom_action_26 = 2131165217;
    public static final int accessibility_custom_action_27 = 2131165218;
    public static final int accessibility_custom_action_28 = 2131165219;
    public static final int accessibility_custom_action_29 = 2131165220;
    public static final int accessibility_custom_action_3 = 2131165221;
    public static final int accessibility_custom_action_30 = 2131165222;
    public static final int accessibility_custom_action_31 = 2131165223;
    public static final int accessibility_custom_action_4 = 2131165224;
    public static final int accessibility_custom_action_5 = 2131165225;
    public static final int accessibility_custom_action_6 = 2131165226;
    public static final int accessibility_custom_action_7 = 2131165227;
    public static final int accessibility_custom_action_8 = 2131165228;
    public static final int accessibility_custom_action_9 = 2131165229;
    public static final int action_bar = 2131165230;
    public static final int action_bar_activity_content = 2131165231;
    public static final int action_bar_root = 2131165233;
    public static final int action_bar_spinner = 2131165234;
    public static final int action_bar_subtitle = 2131165235;
    public static final int action_bar_title = 2131165236;
    public static final int action_container = 2131165237;
    public static final int action_context_bar = 2131165238;
    public static final int action_divider = 2131165239;
    public static final int action_image = 2131165240;
    public static final int action_menu_divider = 2131165241;
    public static final int action_menu_presenter = 2131165242;
    public static final int action_mode_bar = 2131165243;
    public static final int action_mode_bar_stub = 2131165244;
    public static final int action_text = 2131165246;
    public static final int activity_chooser_view_content = 2131165248;

    /**
     * appVer is a blank final at 2131165263, between the constants appAuth (2131165262) and
     * asConfigured (2131165264). btnFix and close below are also blank, set to 2131165295 and
     * 2131165320 in the static block.
     */
    public static final int appVer;
    public static final int btnFix;
    public static final int buttonLayout = 2131165299;
    public static final int buttonPanel = 2131165300;
    public static final int cardSetting = 2131165305;
    public static final int cardViewThumb = 2131165307;
    public static final int close;
    public static final int mediaShare;
    public static final int motion_base = 2131165450;
    public static final int palette;
    public static final int redo;
    public static final int scrollIndicatorUp = 2131165499;
    public static final int scrollView = 2131165500;
    public static final int showHome = 2131165518;
    public static final int split_action_bar = 2131165530;
    public static final int tag_accessibility_actions = 2131165550;
    public static final int tag_accessibility_clickable_spans = 2131165551;
    public static final int tag_accessibility_heading = 2131165552;
    public static final int tag_accessibility_pane_title = 2131165553;
    public static final int tag_screen_reader_focusable = 2131165554;
    public static final int tag_transition_group = 2131165555;
    public static final int tag_unhandled_key_event_manager = 2131165556;
    public static final int tag_unhandled_key_listeners = 2131165557;
    public static final int titleLayout = 2131165570;
    public static final int toggle = 2131165573;

    static {
        // Assignments are listed alphabetically by field name, and their values rise strictly from
        // 2131165249 here to 2131165600 at the end. A new entry's value and position can therefore
        // be checked against its neighbours.
        adBannerDrawingList = 2131165249;
        adBannerProjectList = 2131165250;
        add = 2131165253;
        appVer = 2131165263;
        brushType = 2131165284;
        btnClose = 2131165292;
        btnCopyLink = 2131165293;
        btnDonotShow = 2131165294;
        btnFix = 2131165295;
        btnPrivateShare = 2131165296;
        btnPublicShare = 2131165297;
        btnSubscription = 2131165298;
        cancelCardView = 2131165302;
        cancelLayout = 2131165303;
        cardSubscription = 2131165306;
        changeBackColor = 2131165313;
        changeBackImage = 2131165314;
        close = 2131165320;
        color1 = 2131165323;
        color2 = 2131165324;
        color3 = 2131165325;
        color4 = 2131165326;
        color5 = 2131165327;
        color6 = 2131165328;
        contactLayout = 2131165331;
        drawType = 2131165358;
        drawTypeIcon = 2131165362;
        drawView = 2131165363;
        drawingList = 2131165364;
        drawingShare = 2131165365;
        fluidSliderAlpha = 2131165377;
        fluidSliderStroke = 2131165381;
        fluidSliderTime = 2131165382;
        helpIcon = 2131165396;
        horizontal_rv = 2131165400;
        image = 2131165410;
        mediaShare = 2131165446;
        openSourceLayout = 2131165462;
        palette = 2131165464;
        privacyLayout = 2131165474;
        projectList = 2131165478;
        redo = 2131165482;
        rpProgressBar = 2131165492;
        saveGIF = 2131165493;
        saveJPEG = 2131165494;
        saveMPEG = 2131165495;
        settingIcon = 2131165512;
        settingList = 2131165513;
        shareCardView = 2131165514;
        shareLayout = 2131165515;
        strokeType = 2131165544;
        thumb = 2131165563;
        timeLock = 2131165566;
        title = 2131165567;
        titleText = 2131165571;
        toolDrawing = 2131165574;
        toolFilterSize = 2131165575;
        tvDescription = 2131165583;
        tvPrivateShareDesc = 2131165584;
        tvPublicShareDesc = 2131165585;
        tvTermOfService = 2131165586;
        tvTitle = 2131165587;
        undo = 2131165590;
        video = 2131165594;
        // webView receives 2131165600, the largest value among the blank finals. wrapDrawView's
        // constant 2131165604 lies above it, because blank and constant fields share one
        // numbering.
        webView = 2131165600;
    }
}
