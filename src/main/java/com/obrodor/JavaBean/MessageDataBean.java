/*
 * Holds one message with its send, read and handling states, and can nest further messages of the
 * same type; @Data generates its accessors, equals, hashCode and toString.
 */
package com.obrodor.JavaBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class MessageDataBean implements Serializable {

    /**
     * The generated equals, hashCode and toString walk into this nested message and into
     * messageDataList.
     */
    private MessageDataBean dollsMessageDataBean;
    private String count;  //数量
    private String operateType; // 消息类型
    private String messageContent; // 消息描述文字
    private String messageTime; // 消息时间
    private String name; // 名称
    private String type; // 消息驱动的类型
    private String extra; // 补充
    private int sendStatus; // 发送状态
    private int readStatus; // 读取状态
    private String multiRecordId; // 多个记录
    private int dealStatus; // 处理状态
    private Long recordId;
    private String clearType;
    private List<MessageDataBean> messageDataList;
    private String url; //跳转链接
    private String pId;
    private String tabIndex;
    private Map<String, Object> extraMap;

}
