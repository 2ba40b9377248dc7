package com.raltedor.dialogs.listener;

import java.util.Map;

/**
 * 注册点击事件的 VIEW
 */
public interface RegisterClickViewListener {
    /**
     * 注册点击事件的 VIEW 的 ID 集合，{{@link Integer}}为 VIEW 的 ID， {{@link Boolean}}为是否点击之后消失（true 消失、false 不消失）
     *
     * @param views Map
     */
    void addClickListener(Map<Integer, Boolean> views);
}
