package com.telbemex.framework;

public final class R {
    public static final class attr {
        /**  自定义加载框字体颜色 
         */
        public static final int telbemex_loading_text_color = 0x7f010000;
        /**  自定义listview属性 
         */
        public static final int collapsed_height = 0x7f010001;
        public static final int drag_scroll_start = 0x7f010002;
        public static final int max_drag_scroll_speed = 0x7f010003;
        public static final int float_background_color = 0x7f010004;
        public static final int remove_mode = 0x7f010005;
        public static final int track_drag_sort = 0x7f010006;
        public static final int float_alpha = 0x7f010007;
        public static final int slide_shuffle_speed = 0x7f010008;
        public static final int remove_animation_duration = 0x7f010009;
        public static final int drop_animation_duration = 0x7f01000a;
        public static final int drag_enabled = 0x7f01000b;
        public static final int sort_enabled = 0x7f01000c;
        public static final int remove_enabled = 0x7f01000d;
        public static final int drag_start_mode = 0x7f01000e;
        public static final int drag_handle_id = 0x7f01000f;
        public static final int fling_handle_id = 0x7f010010;
        public static final int click_remove_id = 0x7f010011;
        public static final int use_default_controller = 0x7f010012;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int dimen_sp_06 = 0x7f050002;
        public static final int dimen_sp_08 = 0x7f050003;
        public static final int dimen_sp_10 = 0x7f050004;
        public static final int dimen_sp_12 = 0x7f050005;
        public static final int dimen_sp_14 = 0x7f050006;
        public static final int dimen_sp_16 = 0x7f050007;
        public static final int dimen_sp_18 = 0x7f050008;
        public static final int dimen_sp_20 = 0x7f050009;
        public static final int dimen_sp_22 = 0x7f05000a;
        public static final int dimen_sp_24 = 0x7f05000b;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020042;
        public static final int shape_data_loading_progress = 0x7f02009a;
        public static final int shape_loading_fail = 0x7f02009b;
        public static final int xlistview_arrow = 0x7f0200ad;
        public static final int z_arrow_down = 0x7f0200b3;
        public static final int z_arrow_up = 0x7f0200b4;
    }
    public static final class id {
        public static final int action_settings=0x7f0a0140;
        public static final int tv_data_loading = 0x7f0a0049;
        public static final int tv_data_loading_error = 0x7f0a004b;
        public static final int ll_data_loading = 0x7f0a0048;
        public static final int ll_data_loading_error = 0x7f0a004a;
        public static final int toast_text = 0x7f0a004c;
        public static final int onDown = 0x7f0a0002;
        public static final int flingRemove = 0x7f0a0001;
        public static final int onLongPress = 0x7f0a0003;
        public static final int onMove = 0x7f0a0004;
        public static final int clickRemove = 0x7f0a0000;
        public static final int xlistview_header_content = 0x7f0a00fa;
        public static final int xlistview_header_text = 0x7f0a00fb;
        public static final int xlistview_header_hint_textview = 0x7f0a00fc;
        public static final int xlistview_header_progressbar = 0x7f0a00ff;
        public static final int xlistview_header_arrow = 0x7f0a00fe;
        public static final int xlistview_header_time = 0x7f0a00fd;
        public static final int xlistview_footer_content = 0x7f0a00f7;
        public static final int xlistview_footer_progressbar = 0x7f0a00f8;
        public static final int xlistview_footer_hint_textview = 0x7f0a00f9;
    }
    public static final class layout {
        public static final int common_toast = 0x7f030014;
        public static final int chart_data_loading_layout = 0x7f030013;
        public static final int toast_styles = 0x7f030037;
        public static final int xlistview_footer = 0x7f03003d;
        public static final int xlistview_header = 0x7f03003e;
    }
    public static final class menu {
        public static final int main=0x7f090000;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int action_settings=0x7f070000;
        public static final int hello_world=0x7f070003;
        public static final int sk_time_before_yesterday = 0x7f070005;
        public static final int sk_time_fri = 0x7f070006;
        public static final int sk_time_monday = 0x7f070007;
        public static final int sk_time_sta = 0x7f070008;
        public static final int sk_time_sun = 0x7f070009;
        public static final int sk_time_thu = 0x7f07000a;
        public static final int sk_time_tud = 0x7f07000b;
        public static final int sk_time_won = 0x7f07000c;
        public static final int sk_time_yesterday = 0x7f07000d;
        public static final int xlistview_footer_hint_normal = 0x7f07000e;
        public static final int xlistview_footer_hint_ready = 0x7f07000f;
        public static final int xlistview_header_hint_loading = 0x7f070010;
        public static final int xlistview_header_hint_normal = 0x7f070011;
        public static final int xlistview_header_hint_ready = 0x7f070012;
        public static final int xlistview_header_last_time = 0x7f070013;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int launch_dialog = 0x7f080007;
        public static final int Theme_Translucent = 0x7f080005;
        public static final int Theme_Translucent_NoTitle = 0x7f080006;
        public static final int AppTheme=0x7f080001;
    }
    public static final class anim{
    	public static final int cycle_7 = 0x7f040000;
    	public static final int shake = 0x7f040009;
    }
    public static final class styleable {
        /**  自定义加载框属性  */
        public static final int[] telbemex_loading_dialog = { 0x7f010000 };
        /**  自定义listview属性 
           @see #DragSortListView_click_remove_id
           @see #DragSortListView_collapsed_height
           @see #DragSortListView_drag_enabled
           @see #DragSortListView_drag_handle_id
           @see #DragSortListView_drag_scroll_start
           @see #DragSortListView_drag_start_mode
           @see #DragSortListView_drop_animation_duration
           @see #DragSortListView_fling_handle_id
           @see #DragSortListView_float_alpha
           @see #DragSortListView_float_background_color
           @see #DragSortListView_max_drag_scroll_speed
           @see #DragSortListView_remove_animation_duration
           @see #DragSortListView_remove_enabled
           @see #DragSortListView_remove_mode
           @see #DragSortListView_slide_shuffle_speed
           @see #DragSortListView_sort_enabled
           @see #DragSortListView_track_drag_sort
           @see #DragSortListView_use_default_controller
         */
        public static final int[] DragSortListView = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
            0x7f010011, 0x7f010012
        };
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#telbemex_loading_text_color}
          attribute's value can be found in the {@link #telbemex_loading_dialog} array.
        */
        public static final int telbemex_loading_dialog_telbemex_loading_text_color = 0;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#click_remove_id}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_click_remove_id = 16;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#collapsed_height}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_collapsed_height = 0;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#drag_enabled}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_drag_enabled = 10;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#drag_handle_id}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_drag_handle_id = 14;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#drag_scroll_start}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_drag_scroll_start = 1;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#drag_start_mode}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_drag_start_mode = 13;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#drop_animation_duration}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_drop_animation_duration = 9;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#fling_handle_id}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_fling_handle_id = 15;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#float_alpha}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_float_alpha = 6;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#float_background_color}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_float_background_color = 3;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#max_drag_scroll_speed}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_max_drag_scroll_speed = 2;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#remove_animation_duration}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_remove_animation_duration = 8;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#remove_enabled}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_remove_enabled = 12;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#remove_mode}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_remove_mode = 4;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#slide_shuffle_speed}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_slide_shuffle_speed = 7;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#sort_enabled}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_sort_enabled = 11;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#track_drag_sort}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_track_drag_sort = 5;
        /**
          <p>This symbol is the offset where the {@link com.telbemex.framework.R.attr#use_default_controller}
          attribute's value can be found in the {@link #DragSortListView} array.
        */
        public static final int DragSortListView_use_default_controller = 17;
    };
}
