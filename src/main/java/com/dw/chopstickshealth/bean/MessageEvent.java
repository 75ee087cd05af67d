// Stand-in for the app's missing MessageEvent: the EventBus event the pay, package and signing screens exchange.
package com.dw.chopstickshealth.bean;

import java.util.List;

/**
 * EventBus event. type 101: a payment succeeded; 102: the chosen service packages (info); 103: the package choice is dropped (signing without one).
 */
public class MessageEvent {
    private int type;//事件类型
    private List<ServicePackageInfo> info;//选择的服务包（102）

    public MessageEvent(int type, List<ServicePackageInfo> info) {
        this.type = type;
        this.info = info;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ServicePackageInfo> getInfo() {
        return info;
    }

    public void setInfo(List<ServicePackageInfo> info) {
        this.info = info;
    }

    public static class ServicePackageInfo {
        private String service_package_id;//服务包id
        private String service_package_name;//服务包名称
        private String service_package_orgId;//服务包所属机构id

        public String getService_package_id() {
            return service_package_id;
        }

        public void setService_package_id(String service_package_id) {
            this.service_package_id = service_package_id;
        }

        public String getService_package_name() {
            return service_package_name;
        }

        public void setService_package_name(String service_package_name) {
            this.service_package_name = service_package_name;
        }

        public String getService_package_orgId() {
            return service_package_orgId;
        }

        public void setService_package_orgId(String service_package_orgId) {
            this.service_package_orgId = service_package_orgId;
        }
    }
}
