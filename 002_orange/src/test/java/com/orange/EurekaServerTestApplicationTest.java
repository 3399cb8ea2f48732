/*
 * Starts EurekaServerTestApplication on a random port and exercises the Eureka REST API end to
 * end. It registers an instance of app DEMO with a JSON POST, then reads the app back with a GET
 * using the same headers. The test checks that registration returns 204 and that the fetched JSON
 * contains the registered host name and UP status. The order matters because the GET depends on
 * the POST's registration.
 */
package com.orange;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

@SpringBootTest(classes = EurekaServerTestApplication.class,
		webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class EurekaServerTestApplicationTest {

	/**
	 * TestRestTemplate is bound to the random port, so relative paths like /eureka/apps/DEMO
	 * resolve against the running server.
	 */
	@Autowired
	TestRestTemplate rest;

	@Test
	void registeredInstanceIsReadBack() {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_JSON);
		// Requesting JSON makes the GET return JSON rather than XML, which the quoted-field
		// assertions on the body rely on.
		headers.setAccept(List.of(MediaType.APPLICATION_JSON));
		// Eureka's JSON instance format: the port is an object with "$" for the value and
		// "@enabled", and dataCenterInfo names its concrete class through "@class".
		String instance = "{\"instance\":{\"instanceId\":\"host1:demo:8080\",\"hostName\":\"host1\","
				+ "\"app\":\"DEMO\",\"ipAddr\":\"127.0.0.1\",\"status\":\"UP\","
				+ "\"port\":{\"$\":8080,\"@enabled\":\"true\"},"
				+ "\"dataCenterInfo\":{\"@class\":\"com.netflix.appinfo.InstanceInfo$DefaultDataCenterInfo\",\"name\":\"MyOwn\"}}}";
		ResponseEntity<String> post = rest.postForEntity("/eureka/apps/DEMO",
				new HttpEntity<>(instance, headers), String.class);
		// 204 means the registration was accepted with no response body.
		assertThat(post.getStatusCode().value()).isEqualTo(204);

		ResponseEntity<String> get = rest.exchange("/eureka/apps/DEMO", HttpMethod.GET,
				new HttpEntity<>(headers), String.class);
		assertThat(get.getStatusCode().value()).isEqualTo(200);
		assertThat(get.getBody()).contains("\"hostName\":\"host1\"").contains("\"status\":\"UP\"");
	}
}
