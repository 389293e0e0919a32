CREATE TABLE activity_plan_instance (
    id NUMBER(19) PRIMARY KEY,
    condition VARCHAR2(1000)
);

CREATE TABLE task_instance (
    id NUMBER(19) PRIMARY KEY,
    status VARCHAR2(32) NOT NULL
);

CREATE TABLE task_target (
    id NUMBER(19) PRIMARY KEY,
    task_instance_id NUMBER(19) NOT NULL,
    status VARCHAR2(32) NOT NULL
);

CREATE TABLE activity (
    id NUMBER(19) PRIMARY KEY,
    name VARCHAR2(256) NOT NULL,
    condition VARCHAR2(1000),
    activity_plan_instance_id NUMBER(19) NOT NULL,
    task_instance_id NUMBER(19) NOT NULL,
    final_activity NUMBER(1) NOT NULL
);

CREATE TABLE activity_assoc (
    activity_id NUMBER(19) NOT NULL REFERENCES activity (id) ON DELETE CASCADE,
    parent_id NUMBER(19) NOT NULL REFERENCES activity (id) ON DELETE CASCADE
);

CREATE TABLE active_activity (
    id NUMBER(19) PRIMARY KEY,
    activity_plan_instance_id NUMBER(19) NOT NULL
);

CREATE SEQUENCE activity_seq;

CREATE SEQUENCE active_activity_seq;
