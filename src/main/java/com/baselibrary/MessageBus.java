package com.baselibrary;

/**
 * An EventBus event between the hybrid pages and the screens that hold them: a code naming what
 * happened, a parameter and a message, made with a Builder.
 */
public class MessageBus {

    private final String codeType;
    private final Object param1;
    private final Object message;

    private MessageBus(Builder builder) {
        codeType = builder.codeType;
        param1 = builder.param1;
        message = builder.message;
    }

    public String getCodeType() {
        return codeType;
    }

    public Object getParam1() {
        return param1;
    }

    public Object getMessage() {
        return message;
    }

    public static class Builder {

        private String codeType;
        private Object param1;
        private Object message;

        public Builder codeType(String codeType) {
            this.codeType = codeType;
            return this;
        }

        public Builder param1(Object param1) {
            this.param1 = param1;
            return this;
        }

        public Builder message(Object message) {
            this.message = message;
            return this;
        }

        public MessageBus build() {
            return new MessageBus(this);
        }
    }
}
