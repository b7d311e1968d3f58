/*
 * Static helpers over TemplateInfBean form rows. setPreHandler wires dependencies: the dependent
 * row gets a check that refuses to proceed until the prerequisite row has a result, and it can
 * also be added to the prerequisite's listener list. Other helpers copy values out of a row's
 * selectJson into content and result, skip null targets, and test rows for emptiness.
 */
package com.obrodor.templateActivity;

import android.content.Context;

import com.obrodor.JavaBean.DynamicFieldVo;
import com.obrodor.Util.JsonUtils;
import com.obrodor.Util.StringUtils;
import com.obrodor.Util.ToastUtil;
import com.obrodor.bean.TemplateInfBean;
import com.obrodor.bean.TemplateInfBeanPreHandler;
import com.obrodor.templateActivity.controler.TempInfAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板对象操作工具类
 */

public class TempUtils {
    /**
     * 根据需求，后置组件需等待前置组件填写，可以注册前置处理器，否则后置组件不允许点击
     * @param context
     * @param target  后置组件
     * @param followUpObj  前置组件
     */
    public static void setPreHandler(Context context,TemplateInfBean target,TemplateInfBean followUpObj){
        // Java picks this fixed-arity overload over the varargs ones for a single prerequisite,
        // and it always registers the listener.
        setPreHandler(context,target,followUpObj,true);
    }

    /**
     * 前置设置监听
     * @param context
     * @param target 后置组件
     * @param arr 前置组件集合
     */
    public static void setPreHandler(Context context, TemplateInfBean target, TemplateInfBean ... arr){
        setPreHandler(context,target,true,arr);
    }

    /**
     * 前置设置监听
     * @param context
     * @param target 后置组件
     * @param listener 是否添加监听
     * @param arr 前置组件集合
     */
    public static void setPreHandler(Context context, TemplateInfBean target,boolean listener, TemplateInfBean ... arr){
        // Adds one independent check per prerequisite, so the dependent row is blocked while any
        // of them is still empty.
        for (TemplateInfBean obj : arr) {
            setPreHandler(context,target,obj,listener);
        }
    }

    /**
     * 前置设置监听
     * @param context
     * @param target 后置组件
     * @param followUpObj 前置组件
     * @param listener 是否添加监听
     */
    public static void setPreHandler(Context context, TemplateInfBean target, TemplateInfBean followUpObj, boolean listener){
        // The handler captures context and followUpObj. On each call it re-reads the
        // prerequisite's current result, so a later change is seen. An empty result shows "请先选择"
        // plus the prerequisite's title and returns false.
        target.getPreHandlers().add(new TemplateInfBeanPreHandler() {

            @Override
            public boolean preHandle() {
                if (StringUtils.isEmpty(followUpObj.getResult())){
                    ToastUtil.error(context,"请先选择"+followUpObj.getTitle());
                    return false;
                }
                return true;
            }
        });
        // Adding target makes it a listener of the prerequisite. Calling this twice for the same
        // pair adds both the handler and the listener twice.
        if (listener)
        followUpObj.getListeners().add(target);
    }

    /**
     * 刷新rv
     * @param adapter
     */
    public static void refresh(TempInfAdapter adapter){
        if (adapter!=null){
            adapter.refresh();
        }
    }

    /**
     * 让每行的name与select赋值瘦身
     * @param names
     * @param selectJson
     * @param nameFields
     */
    public static List<TemplateInfBean> getInfBean(List<String> names,Object selectJson, List<DynamicFieldVo> nameFields){
        // Every bean built here shares the same selectJson and nameFields objects; only the name
        // differs.
        List<TemplateInfBean>list=new ArrayList<>();
        for(String str:names){
            list.add(new TemplateInfBean(str,selectJson,nameFields));
        }
        return list;
    }

    public static void setContentAndResult(TemplateInfBean target,String c,Object r){
        if (target!=null){
            target.setContentAndResult(c,r);
        }
    }
    /**
     * Reads both values from the plain json object using two separate keys; a null target makes
     * this a no-op.
     */
    public static void setContentAndResultJson(TemplateInfBean target, Object json,String content,String result){
        if (target!=null){
            target.setContentAndResult(JsonUtils.get(json,content),JsonUtils.get(json,result));
        }
    }

    /**
     * 根据selectJson组装内容
     * @param target
     * @param source
     * @param content
     * @param result
     */
    public static void setContentAndResultJson(TemplateInfBean target,TemplateInfBean source,String content,String result){
        if (target!=null){
            // A null target is skipped, but source is dereferenced whenever target is non-null, so
            // a source must then be supplied.
            target.setContentAndResult(JsonUtils.getJsonPathJson(source.getSelectJson(), content),JsonUtils.getJsonPathJson(source.getSelectJson(), result));
        }
    }
    public static void setContentAndResultJson(TemplateInfBean target,TemplateInfBean source,String result){
        if (target!=null){
            // Uses the same path for both content and result, so the displayed text and the stored
            // value come out identical.
            target.setContentAndResult(JsonUtils.getJsonPathJson(source.getSelectJson(), result),JsonUtils.getJsonPathJson(source.getSelectJson(), result));
        }
    }

    /**
     * 模板组件详情赋值
     * @param target
     * @param source
     * @param jsonPath
     */
    public static void setTempJson(TemplateInfBean target,TemplateInfBean source,String jsonPath){
        if (target!=null ){
            // Fills only the template content from the source's selectJson and leaves the result
            // untouched.
            target.setContentTemp(JsonUtils.getJsonPathJson(source.getSelectJson(), jsonPath));
        }
    }


    public static void setContentAndResultJson(TemplateInfBean target, String content){
        if (target!=null){
            // Reads from the target's own selectJson rather than from another row's.
            target.setContentAndResult(JsonUtils.getJsonPathJson(target.getSelectJson(), content));
        }
    }

    public static void setContentAndResult(TemplateInfBean target,Object r){
        if (target!=null){
            target.setContentAndResult(r);
        }
    }

    /**
     * A null row counts as empty, just like a row whose result StringUtils treats as empty.
     */
    public static boolean isEmpty(TemplateInfBean target){
        if (target!=null){
            return StringUtils.isEmpty(target.getResult());
        }
        return true;
    }
    /**
     * Stops at the first empty or null row, for example (filled, null) gives true; an empty
     * argument list gives false.
     */
    public static boolean isEmpty(TemplateInfBean ... list){
        for (TemplateInfBean target : list) {
            if (isEmpty(target)){
                return true;
            }
        }
        return false;
    }

}
